/*
 * Renders one date group's header row inside a lazy list: a spacer first, then the date title
 * through DateHeader.
 */
package app.ui.favourite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.favourite.DateHeader
import unnamed.ComposeNodeHelper

class DateHeaderItem(
    val title: String,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The spacer comes before the title, so each date header is separated from the rows above
        // it.
        ComposeNodeHelper.Spacer(24, Modifier)
        DateHeader(title)
    }
}
