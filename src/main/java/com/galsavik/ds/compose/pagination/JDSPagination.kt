/*
 * Renders a pagination control that first checks that page lies in 1..pageCount, then either hands
 * off to BasicPagination for the BASIC kind or draws a centered row of first, previous, counter,
 * next and last controls. Each control only reports a target page through onPageChange and holds
 * no page state, so the caller must pass the new page back in for the display to move.
 * Accessibility labels for every control are resolved from string resources through one captured
 * Context.
 */
package com.galsavik.ds.compose.pagination

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

import paging.PageNavigator

/**
 * Composable function that displays pagination.
 *
 * @param pageCount Required. Total number of pages.
 * @param page Selected page. Nothing is shown when it is outside 1..[pageCount].
 * @param kind Optional. Kind of the pagination. Default is [PaginationKind.BASIC].
 * @param onPageChange Called with the page to move to.
 *
 * Content description
 * Provide a content description for each guideline button
 */
@Composable
fun JDSPagination(
    kind: PaginationKind? = PaginationKind.BASIC,
    page: Int,
    pageCount: Int,
    onPageChange: (Int) -> Unit
) {
    // Captured here because the semantics blocks below are not composable, so they cannot call
    // stringResource and resolve their labels through context.getString instead.
    val context = LocalContext.current
    // When page is out of range, require runs its message lambda, and that lambda's return exits
    // this composable before any exception is thrown, so nothing is drawn; with pageCount 0 the
    // range 1..0 is empty and every page is rejected.
    require(page in 1..pageCount) { return }

    // A null kind, like any kind other than BASIC, falls through to the compact row below.
    if (kind == PaginationKind.BASIC) {
        BasicPagination(page, pageCount, onPageChange)
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All four buttons share one type, size and state, so a change here restyles them
            // together.
            val type: ButtonType = ButtonType.TERTIARY
            val size: ButtonSize = ButtonSize.SMALL
            val state: ButtonState = ButtonState.Normal
            // With pageCount 1 both flags are true and all four buttons are disabled.
            val isFirstPage = (page == 1)
            val isLastPage = (page == pageCount)

            // Jumps straight to page 1; disabled on the first page, where it would not change the
            // page.
            JDSButton(
                kind = type,
                icon = R.drawable.ic_jds_firstpage,
                size = size,
                state = state,
                disabled = isFirstPage,
                onClick = { onPageChange(1) },
                modifier = Modifier.semantics {
                    this.contentDescription =
                        context.getString(R.string.go_to_first_page)
                }
            )

            // The same base spacing separates each pair of neighbouring controls.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))

            // Reports page - 1; it cannot go below 1 because the button is disabled when page is
            // 1.
            JDSButton(
                kind = type,
                icon = R.drawable.ic_jds_chevron_left,
                size = size,
                state = state,
                disabled = isFirstPage,
                onClick = { onPageChange(page - 1) },
                modifier = Modifier.semantics {
                    contentDescription =
                        context.getString(R.string.go_to_previous_page)
                }
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))

            // The minimum height of 48dp keeps the counter's touch and focus area in line with the
            // buttons even though its text is small.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .semantics {
                        // The label gets page and pageCount as strings, so page 3 of 10 passes "3"
                        // and "10", while the visible text below shows "3/10".
                        contentDescription =
                            context.getString(
                                R.string.page_out_of,
                                page.toString(),
                                pageCount.toString()
                            )
                    }
            ) {
                JDSText(
                    text = "$page/$pageCount",
                    style = TypographyManager.get().textBodyXs(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))

            // Disabled on the last page; unlike the previous button, the forward step goes through
            // PageNavigator.move with amount 1 and passes onPageChange along rather than calling
            // it directly.
            JDSButton(
                kind = type,
                icon = R.drawable.ic_jds_chevron_right,
                size = size,
                state = state,
                disabled = isLastPage,
                onClick = {
                    PageNavigator.move(
                        currentPageIndex = page,
                        amount = 1,
                        onPageChange = onPageChange
                    )
                },
                modifier = Modifier.semantics {
                    contentDescription =
                        context.getString(R.string.go_to_next_page)
                }
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))

            // Reports pageCount, the highest page that the check at the top lets through.
            JDSButton(
                kind = type,
                icon = R.drawable.ic_jds_lastpage,
                size = size,
                state = state,
                disabled = isLastPage,
                onClick = { onPageChange(pageCount) },
                modifier = Modifier.semantics {
                    contentDescription =
                        context.getString(R.string.go_to_last_page)
                }
            )
        }
    }
}
