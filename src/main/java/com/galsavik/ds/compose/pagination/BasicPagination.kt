/*
 * Renders a numbered pagination bar whose layout depends on device type: BasicPagination picks the
 * tablet or phone layout and passes page, pageCount and onPageChange straight through. Both
 * layouts place a previous-chevron button, a sequence of PaginationButton entries and a
 * next-chevron button in one centered row. Pages are 1-based, and every tap only reports the
 * requested page through onPageChange. The caller owns the current page and must recompose with
 * the new value for the highlight to move. Entries with a null pageNumber mark gaps between
 * non-adjacent numbers in the tablet layout.
 */
package com.galsavik.ds.compose.pagination

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.common.deviceType

/**
 * Phone layout that always shows a short window of four consecutive page numbers around the
 * current page rather than the full range.
 */
@Composable
fun BasicPaginationPhone(
    page: Int,
    pageCount: Int,
    onPageChange: (page: Int) -> Unit,
) {
    // Read once here because the semantics lambdas below are not composable and cannot read
    // LocalContext themselves.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The chevron has no text, so its accessible label comes from a string resource. Disabling
        // it on page 1 keeps onPageChange from ever being asked for page 0 from this button.
        JDSButton(
            modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_previous_page) },
            kind = ButtonType.TERTIARY,
            icon = R.drawable.ic_jds_chevron_left,
            size = ButtonSize.SMALL,
            disabled = page == 1,
            onClick = { onPageChange(page - 1) },
            state = ButtonState.Normal,
        )

        // For example, page 2 shows 1 2 3 4, and page 6 of 10 shows 4 5 6 7.
        when {
            // The first three pages share one fixed window starting at 1, so the current page is
            // not centered there.
            page in 1..3 -> {
                for (pageNumber in 1..4) {
                    PaginationButton(
                        pageNumber = pageNumber,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                }
            }
            else -> {
                // On the last page, page - 3 is placed ahead of the range that follows.
                if (page == pageCount) {
                    PaginationButton(
                        pageNumber = page - 3,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                }
                // Puts the current page third in a run of four: two pages before it and one after.
                for (pageNumber in page - 2..page + 1) {
                    PaginationButton(
                        pageNumber = pageNumber,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                }
            }
        }

        // Mirrors the previous button; disabled on the last page so page + 1 is not requested past
        // pageCount.
        JDSButton(
            modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_next_page) },
            kind = ButtonType.TERTIARY,
            icon = R.drawable.ic_jds_chevron_right,
            size = ButtonSize.SMALL,
            disabled = page == pageCount,
            onClick = { onPageChange(page + 1) },
            state = ButtonState.Normal,
        )
    }
}

/**
 * Tablet layout that lists every page when there are fewer than 8; otherwise it always shows the
 * first and last page, a window around the current page and null gap entries where numbers are
 * skipped.
 */
@Composable
fun BasicPaginationTablet(page: Int, pageCount: Int, onPageChange: (page: Int) -> Unit) {

    val context = LocalContext.current

    when {
        // With seven pages or fewer, every number fits, so no gap entries are used.
        pageCount < 8 -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                JDSButton(
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_previous_page) },
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_left,
                    size = ButtonSize.SMALL,
                    disabled = page == 1,
                    onClick = { onPageChange(page - 1) },
                    state = ButtonState.Normal,
                )

                // For example, pageCount 5 gives 1 2 3 4 5 with the current page passed as
                // currentPage for highlighting.
                for (pageNumber in 1..pageCount) {
                    PaginationButton(
                        pageNumber = pageNumber,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                }

                JDSButton(
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_next_page) },
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_right,
                    size = ButtonSize.SMALL,
                    disabled = page == pageCount,
                    onClick = { onPageChange(page + 1) },
                    state = ButtonState.Normal,
                )
            }
        }

        else -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                JDSButton(
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_previous_page) },
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_left,
                    size = ButtonSize.SMALL,
                    disabled = page == 1,
                    onClick = { onPageChange(page - 1) },
                    state = ButtonState.Normal,
                )

                // From here each if-chain adds only the entries its case needs. With pageCount 10
                // the results are: page 1 gives 1 2 gap 10, page 2 gives 1 2 3 gap 10, page 3
                // gives 1 2 3 4 gap 10, page 5 gives 1 gap 4 5 6 gap 10, page 8 gives 1 gap 7 8 9
                // 10, page 9 gives 1 gap 8 9 10, and page 10 gives 1 gap 9 10.
                PaginationButton(
                    pageNumber = 1,
                    currentPage = page,
                    pageCount = pageCount,
                    onPageChange = onPageChange
                )

                // On page 1 the only neighbour shown is 2; the gap after it comes from the final
                // else of the next chain.
                if (page == 1)
                    PaginationButton(
                        pageNumber = 2,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )

                // Page 2 draws its own window 2 3 plus the gap, because the middle window below
                // starts only at page 3.
                if (page == 2) {
                    PaginationButton(
                        pageNumber = 2,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    PaginationButton(
                        pageNumber = 3,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    // The empty branch that follows skips the leading gap when page 3's window
                    // already reaches 2, or when page is one of the last two, whose gap is added
                    // by the third chain instead.
                    PaginationButton(
                        pageNumber = null,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                } else if (page == 3 || pageCount - 1 <= page && page <= pageCount)
                else
                    PaginationButton(pageNumber = null, currentPage = page, pageCount = pageCount, onPageChange = onPageChange)

                // Middle window of three centered on the current page; its bounds keep page + 1 at
                // or below pageCount - 1, so it never duplicates the last-page entry added below.
                if (page in 3..pageCount - 2) {
                    PaginationButton(
                        pageNumber = page - 1,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    PaginationButton(
                        pageNumber = page,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    PaginationButton(
                        pageNumber = page + 1,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                }


                // Second to last page: gap, then pageCount - 2 and pageCount - 1, with pageCount
                // itself added after this chain.
                if (page == pageCount - 1) {
                    PaginationButton(
                        pageNumber = null,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    PaginationButton(
                        pageNumber = pageCount - 2,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                    PaginationButton(
                        pageNumber = pageCount - 1,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )
                } else if (page == pageCount - 2) {}
                else if (page in 1..2)
                else
                    PaginationButton(
                        pageNumber = null,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )

                // Last page shows its predecessor, so the tail reads gap, pageCount - 1,
                // pageCount.
                if (page == pageCount)
                    PaginationButton(
                        pageNumber = pageCount - 1,
                        currentPage = page,
                        pageCount = pageCount,
                        onPageChange = onPageChange
                    )

                // The last page is always listed regardless of the current page.
                PaginationButton(
                    pageNumber = pageCount,
                    currentPage = page,
                    pageCount = pageCount,
                    onPageChange = onPageChange
                )

                JDSButton(
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = context.getString(R.string.go_to_next_page) },
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_right,
                    size = ButtonSize.SMALL,
                    disabled = page == pageCount,
                    onClick = { onPageChange(page + 1) },
                    state = ButtonState.Normal,
                )
            }
        }
    }
}

/**
 * Public entry point; page must be within 1..pageCount for the chevron disabling to match the ends
 * of the range.
 */
@Composable
fun BasicPagination(
    page: Int,
    pageCount: Int,
    onPageChange: (page: Int) -> Unit,
) {
    // Only Breakpoints.TABLET selects the tablet layout; any other device type falls back to the
    // phone layout.
    when (deviceType) {
        Breakpoints.TABLET -> BasicPaginationTablet(
            page,
            pageCount,
            onPageChange
        )
        else -> BasicPaginationPhone(
            page,
            pageCount,
            onPageChange
        )
    }
}
