/*
 * Renders the label of resultList[index] as body text in primary gray, up to two lines, with the
 * caller's modifier.
 */
package com.galsavik.ds.compose.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * index must lie within resultList, or reading the label throws IndexOutOfBoundsException.
 */
class JDSSearchResultLabel(
    private val resultList: List<SearchResultModel>,
    private val index: Int,
    private val typography: JDSTypography
) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        modifier.apply {
            JDSText(
                modifier = modifier,
                text = resultList[index].label,
                style = typography.textBodyS(),
                color = JdsTheme.colors.colorPrimaryGray100,
                maxLines = 2
            )
        }
    }
}
