/*
 * Draws one bottom sheet panel: a Surface with rounded top corners and fixed elevation that
 * listens for swipe gestures and hosts BottomSheetContent. The class only carries state and
 * callbacks that the caller owns. The lists and MutableState holders are shared by reference, so
 * writes from the content or the gesture handler recompose anything that reads them. Content is an
 * extension on AnimatedVisibilityScope, so it can only be called from inside an AnimatedVisibility
 * content lambda.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.bottomSheet.utility.BottomSheetControlType
import com.galsavik.ds.compose.bottomSheet.utility.ContentItemAttr

class JDSBottomSheetAnimatedContent(
    private val children: SnapshotStateList<ContentItemAttr>,
    private val currentActive: MutableState<Int>,
    private val isSwippedDown: MutableState<Boolean>,
    private val onRequestClose: () -> Unit,
    private val controlType: BottomSheetControlType,
    private val title: String,
    private val description: String,
    private val contentItemList: SnapshotStateList<ContentItemAttr>,
    private val onClickPrimary: () -> Unit,
    private val onClickSecondary: () -> Unit,
    private val showSecondaryCTA: Boolean,
    private val primaryCTAText: String,
    private val secondaryCTAText: String,
    private val screenHeight: MutableState<Float>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Keyed on Unit, the gesture coroutine starts once and keeps running across
        // recompositions. That works because the callback and flag it receives are fixed for this
        // instance.
        val modifier = Modifier
            .pointerInput(Unit) {
            detectSwipeGestures(onRequestClose, isSwippedDown)
        }
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = R.dimen.size_radius_xl),
                topEnd = dimensionResource(id = R.dimen.size_radius_xl)
            ),
            elevation = DEFAULT_ELEVATION,
        ) {
            // isSwippedDown goes only to the gesture handler, not to the content. screenHeight is
            // passed as the live holder rather than as its current value.
            BottomSheetContent(
                children,
                currentActive,
                onRequestClose,
                controlType = controlType,
                title = title,
                description = description,
                contentItemList = contentItemList,
                onClickPrimary = onClickPrimary,
                onClickSecondary = onClickSecondary,
                showSecondaryCTA = showSecondaryCTA,
                primaryCTAText = primaryCTAText,
                secondaryCTAText = secondaryCTAText,
                screenHeight = screenHeight,
            )
        }
    }
}
