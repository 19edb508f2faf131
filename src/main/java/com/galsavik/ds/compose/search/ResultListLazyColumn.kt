/*
 * Fills a lazy list with the search suggestion panel: an optional recent-results section, an
 * optional quicklinks section and a closing footer line, in that order. ResultListLazyColumn acts
 * as the content function of a lazy list and adds its entries each time it is invoked with a
 * LazyListScope. Besides its constructor values, it reads and writes package-level state
 * (clearRecentList, clickedResultItem, fieldTextState, focusManager, globalValueChange) instead of
 * receiving that state as parameters.
 */
package com.galsavik.ds.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.listblock.IconAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixIconProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * resultList feeds the recent section and itemList feeds the quicklinks section. searchConfig
 * supplies the header settings and the optional item click callback, and onClearAllClick is handed
 * only to the header.
 */
internal class ResultListLazyColumn(
    private val resultList: List<SearchResultModel>,
    private val itemList: ArrayList<SearchResultModel>,
    private val searchConfig: SearchConfig,
    private val typography: JDSTypography,
    private val onClearAllClick: () -> Unit
) : Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
    /**
     * Entries are appended to p1 in call order, so the order of the blocks below is the order
     * shown on screen.
     */
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyListScope) {
        p1.item {
            Modifier
                .fillMaxWidth()
                .testTag("jds_search_suggestion_layout")
                .then(Modifier)
        }
        // The recent section is skipped entirely once clearRecentList is true, even if resultList
        // still holds entries; with clearRecentList false and three results, one header and three
        // rows are added.
        if (!clearRecentList.value && resultList.isNotEmpty()) {
            p1.item { JDSSearchResultHeader(searchConfig = searchConfig, typography = typography, onClearAllClick = onClearAllClick)(this) }
            // Each index runs from zero to size minus one and reads the icon, icon kind and label
            // from the same resultList entry, while click handling and label drawing go to
            // JDSSearchResultItemClick and JDSSearchResultLabel.
            p1.items(resultList.size) { index ->
                JDSListBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .absolutePadding(left = dimensionResource(id = R.dimen.size_spacing_m), right = dimensionResource(id = R.dimen.size_spacing_m))
                        .clickable(onClick = JDSSearchResultItemClick(searchConfig, resultList, index)),
                    prefix = PrefixIconProvider(
                        IconAttr(
                            resultList[index].icon,
                            IconSize.M,
                            IconColor.GREY_80, resultList[index].iconKind
                        ),
                    ),
                    titleBlock = MainSectionAttr({ JDSSearchResultLabel(resultList, index, typography)(it) }),
                    spacing = Spacing.L
                )
            }
        }

        // The quicklinks heading and rows appear only when itemList has entries, regardless of
        // clearRecentList.
        if (itemList.isNotEmpty()) {
            p1.item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .absolutePadding(
                            left = dimensionResource(id = R.dimen.size_spacing_m),
                            top = dimensionResource(id= R.dimen.size_spacing_base),
                            right = dimensionResource(id = R.dimen.size_spacing_m),
                            bottom = dimensionResource(id= R.dimen.size_spacing_base)
                        )
                ) {
                    // Single-line heading, vertically centred at the start of a Box that is padded
                    // on all four sides.
                    JDSText(
                        modifier = Modifier.align(
                            Alignment.CenterStart
                        ),
                        text = "Quicklinks",
                        style = typography.textHeadingXs(),
                        color = JdsTheme.colors.colorPrimaryGray100,
                        maxLines = 1
                    )
                }
            }

            // These rows match the recent ones but use a lighter GREY_60 icon tint and draw the
            // label directly, wrapping to at most two lines.
            p1.items(itemList.size) { index ->
                JDSListBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .absolutePadding(left = dimensionResource(id = R.dimen.size_spacing_m), right = dimensionResource(id = R.dimen.size_spacing_m))
                        .clickable(onClick = {
                            if (searchConfig.onResultsItemClick == null) {
                                // Without a configured onResultsItemClick, only the label string
                                // goes to globalValueChange; otherwise the callback receives the
                                // whole model, so exactly one of the two runs.
                                globalValueChange(itemList[index].label)
                            } else {
                                searchConfig.onResultsItemClick?.invoke(itemList[index])
                            }
                            clickedResultItem.value = itemList[index].label
                            if (fieldTextState.value == SearchStates.TYPING) {
                                // After the clicked label is recorded, focus is force-cleared only
                                // while the field is in the TYPING state, so clicks in other
                                // states leave focus alone.
                                focusManager.clearFocus(force = true)
                            }
                        }),
                    prefix = PrefixIconProvider(
                        IconAttr(
                            itemList[index].icon,
                            IconSize.M,
                            IconColor.GREY_60, itemList[index].iconKind
                        ),
                    ),
                    titleBlock = MainSectionAttr({ JDSText(text = itemList[index].label, style = typography.textBodyS(), color = JdsTheme.colors.colorPrimaryGray100, maxLines = 2, modifier = it) }),

                    spacing = Spacing.L
                )
            }
        }
        // The footer text is added unconditionally, so it shows even when both sections are empty.
        p1.item {
            JDSText(
                text = "Voila! You can see all service and related instances",
                style = typography.textBodyXs(),
                color = JdsTheme.colors.colorPrimaryGray60,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .absolutePadding(
                        left = dimensionResource(id = R.dimen.size_spacing_l),
                        top = dimensionResource(id = R.dimen.size_spacing_xl),
                        right = dimensionResource(id = R.dimen.size_spacing_l)
                    )

            )
        }
    }
}
