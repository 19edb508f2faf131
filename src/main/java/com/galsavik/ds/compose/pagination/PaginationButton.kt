/*
 * Draws one circular page button of a pagination bar. PaginationButton drops out-of-range input
 * and picks a PaginationButtonState from the page and the selection. It passes that state and the
 * live press state to PaginationButtonColors. TextButton then draws the circle and label in those
 * colours. One interaction source links the click handler to the press colouring, and a click
 * reports the page number through onPageChange.
 */
package com.galsavik.ds.compose.pagination

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    colors: PaginationButtonColors,
    isActive:Boolean
) {
    // Read during composition, because the semantics lambda below runs outside it and cannot read
    // composition locals.
    val context = LocalContext.current
    return Box(
        modifier
            .semantics {
                // The box announces only whether it is the active page; the label inside replaces
                // its own semantics with the raw text, so the number is read separately.
                this.contentDescription =
                    context.getString(if (isActive) R.string.active_page else R.string.go_to_page)
            }
            .clip(CircleShape)
            .size(48.dp)
            .background(colors.backgroundColor?.color ?: Color.Unspecified),
        contentAlignment = Alignment.Center,
    ) {
        JDSText(
            Modifier
                .clearAndSetSemantics { this.contentDescription = text }
                .padding(dimensionResource(R.dimen.size_spacing_xs)),
            text,
            style = TypographyManager.get().textButton(),
            colors.contentColor,
        )
    }
}

//region KDoc
/**
 * PaginationButton shows a single page number (or a truncation marker) of a pagination bar
 * @param [modifier] Modifier instance, default is `Modifier`
 * @param [pageNumber] current number in the paging list
 * @param [currentPage] selected number in the paging list
 * @param [pageCount] total number of pages available
 * @param [onPageChange] callback to report user's action
 *
 */
//endregion
@Composable
fun PaginationButton(
    modifier: Modifier = Modifier,
    pageNumber: Int?,
    currentPage: Int,
    pageCount: Int,
    onPageChange: (number: Int) -> Unit,
) {
    // Draws nothing unless currentPage is at least 1 and the page lies in 1..pageCount; a null
    // page counts as 0 here and so passes. E.g. with pageCount 5, page 6 or 0 returns early and
    // null becomes a truncation marker.
    if(pageNumber?:0 <= pageCount && currentPage >=1){
    if(pageNumber != null && pageNumber <1)
        return
    } else {
        return
    }
     val state = when {
        pageNumber == null -> PaginationButtonState.Truncated
        pageNumber == currentPage -> PaginationButtonState.Selected
        else -> PaginationButtonState.Default
    }

    // Remembered so press tracking survives recomposition. The same source drives the pressed
    // colours and the clickable, which has no ripple, so press feedback comes only from the
    // colours.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = PaginationButtonColors(state = state, isPressed = interactionSource.collectIsPressedAsState().value)

    TextButton(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { pageNumber?.let { onPageChange(it) } },
        ),
        text = if (state == PaginationButtonState.Truncated)"..." else pageNumber.toString(),
        colors = colors,
        isActive =if (pageNumber == null) false else if (pageNumber == currentPage) true else false
    )
}
