/*
 * Draws one entry of the conversation list from the list and view model it was built with: the
 * chat bubble comes first, then, when the pro counter marks a non-Jio user and the item is not
 * speaking, a circular meter of translations left. The instance is called with an index into the
 * list it captured, so the caller must rebuild it whenever the list changes. The permission flag
 * and the counter are state objects, so their current values are read on every recomposition, not
 * fixed at construction.
 */
package com.galsavik.translation.ui.translate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.helper.CircularProgressBar
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.helper.thresholdsText
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import lambdas.ConverseAudioToggleLambda

/**
 * Builds one row of the conversation list: the bubble plus, for non-Jio users, a counter of
 * remaining translations.
 */
class ConverseTranslationItemRow(
    private val items: List<ConverseItem>,
    private val viewModel: TranslateScreenViewModel,
    private val onStoragePermissionRequested: MutableState<Boolean>,
    private val proCounter: State<ProCounter>
) {
    /**
     * Draws the row for the item at index and nothing else; the lazy-item scope parameter is not
     * used in the body.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be valid for the list captured at construction; a list that has since
        // shrunk would throw here.
        val item = items.get(index)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // The bubble's audio toggle is a handler object built from the view model, this item
            // and the shared storage-permission flag, so the toggle can raise the permission
            // request itself.
            ChatItemView(
                item = item,
                ConverseAudioToggleLambda(viewModel, item, onStoragePermissionRequested)
            )
            // The counter is hidden while the item is still speaking, matching the hidden controls
            // in the bubble.
            if (!item.isSpeaking) {
                // The counter is read through State, so a change in the user's plan recomposes
                // this row without rebuilding the class.
                if (proCounter.value.isNonJioUser) {
                    // Rows for user one align to the start with 16dp side padding; the other
                    // speaker's rows align to the end with 42dp, which keeps the meter under its
                    // own bubble.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = if (item.isUserOne) 16.dp else 42.dp),
                        horizontalArrangement = if (item.isUserOne) Arrangement.Start else Arrangement.End
                    ) {
                        // The meter shows this item's own remaining count against the plan total,
                        // for example 7 of 10, so each bubble keeps the count it had when it was
                        // made.
                        CircularProgressBar(
                            progress = item.remainingTranslations,
                            total = proCounter.value.totalCount,
                            thresholds = thresholdsText,
                            showText = true
                        )
                    }
                }
            }
        }
    }
}
