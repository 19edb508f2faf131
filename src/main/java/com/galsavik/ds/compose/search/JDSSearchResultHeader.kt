/*
 * Draws the header row of a lazy search-result list. A full-width Box holds the header text at its
 * start. Only when that text is non-empty, it also holds a clickable headerAction label at its
 * end. Tapping that label runs a JDSSearchClearAllAction built from the same searchConfig and
 * onClearAllClick.
 */
package com.galsavik.ds.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

class JDSSearchResultHeader(
    private val searchConfig: SearchConfig,
    private val typography: JDSTypography,
    private val onClearAllClick: () -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        item.apply {
            // absolutePadding takes left, top, right, bottom, so this gives size_spacing_m on both
            // sides and size_spacing_base above and below, and the sides are not mirrored in
            // right-to-left layouts.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .absolutePadding(
                        dimensionResource(id = R.dimen.size_spacing_m),
                        dimensionResource(id = R.dimen.size_spacing_base),
                        dimensionResource(id = R.dimen.size_spacing_m),
                        dimensionResource(id = R.dimen.size_spacing_base)
                    )
            ) {
                JDSText(
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    text = searchConfig.header,
                    style = typography.textHeadingXs(),
                    color = JdsTheme.colors.colorPrimaryGray100,
                    maxLines = 1
                )
                // An empty header also hides the action, so the clear-all tap target exists only
                // beside a non-empty header.
                if (searchConfig.header.isNotEmpty()) {
                    // A new JDSSearchClearAllAction is built on each recomposition and passed as
                    // the onClick.
                    JDSText(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(onClick = JDSSearchClearAllAction(onClearAllClick, searchConfig)),
                        text = searchConfig.headerAction,
                        style = typography.textButton(),
                        color = JdsTheme.colors.colorPrimaryGray80,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
