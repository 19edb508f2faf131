/*
 * Shows one step of a multi-step bottom sheet: a header with a step indicator and back and close
 * controls, a title block, a scrollable content area, and a footer with primary and secondary
 * buttons. The caller's currentActive index is the shared state. The header's back handler and
 * both footer handlers change it, and each change recomposes the sheet with that step's indicator
 * text and content item. Measured heights from onGloballyPositioned feed back into the content
 * area's maximum height. Both children and contentItemList are indexed directly by currentActive,
 * so the caller must keep the index valid for both lists.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.bottomSheet.utility.BottomSheetControlType
import com.galsavik.ds.compose.bottomSheet.utility.ContentItemAttr
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.scrollbar.JDSScrollBar
import com.galsavik.ds.compose.scrollbar.utilities.rememberJDSScrollState
import com.galsavik.ds.compose.scrollbar.utilities.verticalScroll
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Step navigation happens here by writing to currentActive. onRequestClose, onClickPrimary and
 * onClickSecondary are only called when a control is at the first or last step.
 */
@Composable
internal fun BottomSheetContent(
    children: SnapshotStateList<ContentItemAttr>,
    currentActive: MutableState<Int>,
    onRequestClose: () -> Unit,
    controlType: BottomSheetControlType,
    title: String,
    description: String,
    contentItemList: SnapshotStateList<ContentItemAttr>,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit,
    showSecondaryCTA: Boolean,
    primaryCTAText: String,
    secondaryCTAText: String,
    screenHeight: MutableState<Float>
) {

    // height is the whole sheet's measured pixel height. footerHeight is set from the inner
    // content column's measured height, not the footer's. Both start at 0 until the first layout
    // pass.
    var height by remember { mutableStateOf(0f) }
    var footerHeight by remember { mutableStateOf(0f) }
    var indicatorText by remember { mutableStateOf("") }

    // Uses the current child's own indicator text when it is non-empty. Otherwise it formats the
    // StepText resource with a 1-based step number and the total; index 1 of 3 children passes 2
    // and 3.
    indicatorText = children[currentActive.value].indicatorText
        .ifEmpty {
            stringResource(
                id = R.string.StepText,
                currentActive.value + 1,
                children.size
            )
        }

    val scrollState = rememberJDSScrollState()
    // Passed to ContentSlot, and set back to false by every handler that changes the step, so a
    // new step starts with expanded false.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .onGloballyPositioned { height = it.size.height.toFloat() }
            .background(color = JdsTheme.colors.getPrimaryBackgroundColor()),
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

        // The empty onClick with no indication makes the block consume taps without showing any
        // press feedback.
        HeadBlock(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = {}
            ),
            stepText = indicatorText,
            onCloseClick = { onRequestClose() },
            onBackClick = {
                if (currentActive.value in 1..children.lastIndex) {
                    // This branch is reached only for indices 1 through children.lastIndex. At
                    // index 0 the else branch closes the sheet instead of stepping back.
                    expanded = false
                    currentActive.value = currentActive.value - 1
                } else {
                    onRequestClose()
                }
            },
            controlType = controlType
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

        TitleBlock(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = {}
            ),
            title,
            description
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_m)))
        // Sheet height minus this column's height is the rest of the sheet. With a 2000px screen,
        // a 1400px sheet and 900px of content, the rest is 500px, so the cap is 1500px converted
        // to dp. Before the first measurement both heights are 0, so the cap is the full
        // screenHeight.
        Column(
            modifier = Modifier
                // The content may take the screen height minus the rest of the sheet
                .heightIn(
                    max = with(LocalDensity.current) { (screenHeight.value - (height - footerHeight)).toDp() },
                    min = 0.dp
                )
                .onGloballyPositioned { footerHeight = it.size.height.toFloat() }
                .padding(
                    start = dimensionResource(
                        id =
                            if (getDeviceType() != Breakpoints.TABLET) R.dimen.size_spacing_m else
                                R.dimen.size_spacing_l
                    ),
                    end = dimensionResource(
                        id =
                            if (getDeviceType() != Breakpoints.TABLET) R.dimen.size_spacing_m else
                                R.dimen.size_spacing_l
                    ),
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                // weight(1f, false) lets this scrolling column shrink to leave room for the
                // scrollbar without forcing it to fill the row when the content is short.
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .verticalScroll(scrollState)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = {}
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The content comes from contentItemList, while the indicator text comes from
                    // children, both read at the same index.
                    ContentSlot(contentItemList[currentActive.value].contentItem, expanded)
                }
                // Shares scrollState with the column above, so the bar tracks that column's scroll
                // position.
                JDSScrollBar(scrollState, true, true)
            }
        }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_m)))
            // Primary advances while the index is below contentItemList.lastIndex. With 3 items,
            // indices 0 and 1 move forward and index 2 calls onClickPrimary.
            FooterBlock(
                modifier = Modifier,
                onPrimaryClick = {
                    if (currentActive.value < contentItemList.lastIndex) {
                        expanded = false
                        currentActive.value = currentActive.value + 1
                    } else {
                        onClickPrimary()
                    }
                },
                onSecondaryClick = {
                    if (currentActive.value > 0) {
                        // Unlike the header's back handler, this branch checks only the lower
                        // bound: any index above 0 steps back, and index 0 calls onClickSecondary.
                        expanded = false
                        currentActive.value = currentActive.value - 1
                    } else {
                        onClickSecondary()
                    }
                },
                isSecondaryCTAEnabled = showSecondaryCTA,
                primaryCTAText = primaryCTAText,
                secondaryCTAText = secondaryCTAText
            )
            // Bottom spacing below the footer, matching the medium spacing placed above it.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_m)))
    }
}
