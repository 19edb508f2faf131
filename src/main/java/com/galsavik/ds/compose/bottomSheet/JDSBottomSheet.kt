package com.galsavik.ds.compose.bottomSheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.bottomSheet.utility.BottomSheetControlType
import com.galsavik.ds.compose.bottomSheet.utility.BottomSheetKind
import com.galsavik.ds.compose.bottomSheet.utility.ContentItemAttr
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.common.deviceType
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixButtonProvider
import com.galsavik.ds.compose.listblock.PrefixNone
import com.galsavik.ds.compose.listblock.PrefixProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.listblock.SuffixProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

const val DEFAULT_MAX_HEIGHT = 80
const val DEFAULT_OPACITY = 0.3f
const val DEFAULT_TRANSPARENT = 0.0f
val DEFAULT_CORNER_RADIUS = 20.dp
val DEFAULT_ELEVATION = 16.dp

/**
 * A composable function that displays a bottom sheet.
 *
 * @param modifier The modifier to be applied to the bottom sheet.
 * @param title The title of the bottom sheet.
 * @param description The description text of the bottom sheet.
 * @param children The content items to be displayed in the bottom sheet.
 * @param primaryCTAText The text label for the primary call-to-action button.
 * @param secondaryCTAText The text label for the secondary Call-to-Action button.
 * @param showSecondaryCTA Flag indicating whether to show the secondary CTA button.
 * @param onClickPrimary Callback function invoked when the primary CTA button is clicked.
 * @param onClickSecondary Callback function invoked when the secondary CTA button is clicked.
 * @param controlType The control type of the bottom sheet.
 * @param height The display height of the bottom sheet.
 * @param close Flag indicating whether to close the bottom sheet.
 * @param closeOnOverLayClick Flag indicating whether to close the bottom sheet on overlay click.
 * @param onClose Callback function invoked when the bottom sheet is closed.
 * @param onRequestClose Callback function invoked when the bottom sheet needs to be closed.
 * @param kind The kind of bottom sheet which decides its visual appearance.
 *
 * @see BottomSheetControlType For more details on the control type options.
 * @see BottomSheetKind For more details on the different kinds of bottom sheets and their appearance.
 * @see JDSButton for more details on the button styles.
 * @see ContentItemAttr for more details on the content items.
 */
@ExperimentalAnimationApi
@Composable
fun JDSBottomSheet(
    modifier: Modifier,
    title: String? = "",
    description: String? = "",
    children: SnapshotStateList<ContentItemAttr>,
    primaryCTAText: String? = "",
    secondaryCTAText: String? = "",
    showSecondaryCTA: Boolean = false,
    onClickPrimary: (() -> Unit),
    onClickSecondary: (() -> Unit),
    controlType: BottomSheetControlType? = BottomSheetControlType.Normal,
    height: Int = DEFAULT_MAX_HEIGHT,
    close: Boolean = true,
    closeOnOverLayClick: Boolean = false,
    onClose: () -> Unit,
    onRequestClose: () -> Unit,
    kind: BottomSheetKind? = BottomSheetKind.OverLay,
) {

    // Normal sheets show only the first item, other control types show all of them
    val contentItemList = remember { mutableStateListOf<ContentItemAttr>() }
    // The list is rebuilt from children on every recomposition, so it always mirrors the caller's
    // current list. It is kept in remembered state so that sheetBody receives the same list
    // instance each time.
    contentItemList.clear()
    if (controlType == BottomSheetControlType.Normal) {
        // A Normal sheet reads index 0 directly, so children must hold at least one item when
        // controlType is Normal.
        contentItemList.add(children[0])
    }else{
        contentItemList.addAll(children)
    }

    // This is the index of the item currently shown in children. It starts at the first item.
    val currentActive = remember { mutableStateOf(0) }

    // This is a placeholder height used until onGloballyPositioned reports the real layout size
    // through onScreenHeightChanged.
    val screenHeight = remember { mutableStateOf(1000f) }

    val isSwippedDown = remember { mutableStateOf(false) }


    // Only the Overlay kind catches taps on the backdrop. Other kinds pass the caller's modifier
    // through unchanged.
    val bottomsheetModifier = if (kind == BottomSheetKind.OverLay) {
        // Overlay taps request closing when closeOnOverLayClick is set
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication means a backdrop tap shows no ripple. The remembered interaction
        // source keeps the same instance across recompositions.
        modifier.clickable(indication = null, interactionSource = interactionSource) {
            if (closeOnOverLayClick) {
                onRequestClose()
            }
        }
    } else {
        modifier
    }

    // The overlay fades out after a 500 ms delay, which matches the 500 ms slide-out of the sheet.
    // The sheet therefore leaves first and the dimmed background disappears afterwards, for about
    // 1000 ms in total.
    AnimatedVisibility(
        visible = !close,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500, 500))
    ) {
        // Content is aligned to BottomCenter, so the sheet sits at the bottom edge of the
        // full-size backdrop.
        Box(
            modifier = bottomsheetModifier
                .fillMaxSize()
                .onGloballyPositioned(ScreenHeightMeasure(height, screenHeight))
                .background(
                    Color.Black.copy(
                        alpha =
                        if (kind == BottomSheetKind.OverLay) DEFAULT_OPACITY
                        else DEFAULT_TRANSPARENT
                    )
                ),
            contentAlignment = Alignment.BottomCenter
        ) {

            // The sheet uses the same visibility flag as the backdrop but slides vertically
            // instead of fading. Both enter together over 500 ms.
            AnimatedVisibility(
                visible = !close,
                enter = slideInVertically(
                    animationSpec = tween(500),
                    initialOffsetY = IdentityInt
                ),
                exit = slideOutVertically(
                    animationSpec = tween(500),
                    targetOffsetY = IdentityInt
                )
            ) {

                with(JDSBottomSheetAnimatedContent(
                    children,
                    currentActive,
                    isSwippedDown,
                    onRequestClose,
                    controlType ?: BottomSheetControlType.Normal,
                    title ?: "",
                    description ?: "",
                    contentItemList,
                    onClickPrimary,
                    onClickSecondary,
                    showSecondaryCTA,
                    primaryCTAText ?: "",
                    secondaryCTAText ?: "",
                    screenHeight
                )) { Content() }
            }
        }

    }
    // This runs when close changes, so onClose is called once each time close becomes true.
    LaunchedEffect(close) {
        if (close){
            onClose()
        } else{
            // When the sheet opens, the active index is put back to 0.
            currentActive.value = 0
        }
    }
}

@Composable
internal fun TitleBlock(
    modifier: Modifier,
    title: String = "",
    description: String = ""
) {
    // Nothing is emitted when both strings are empty, which leaves no padding behind for a sheet
    // without a header.
    if (title.isNotEmpty() || description.isNotEmpty()) {
        // Tablets use the larger side padding (spacing_l) and every other device type uses
        // spacing_m. FooterBlock repeats the same rule so titles and buttons line up.
        val horizontalPaddingTitles = when (deviceType) {
            Breakpoints.TABLET -> dimensionResource(R.dimen.size_spacing_l)
            else -> dimensionResource(R.dimen.size_spacing_m)
        }
        val boxModifier = modifier.padding(start = horizontalPaddingTitles, end = horizontalPaddingTitles)
        Column(modifier = boxModifier, verticalArrangement = Arrangement.Top) {
            if (title.isNotEmpty()) {
                JDSText(
                    text = title,
                    style = TypographyManager.get().textHeadingXs(),
                    color = JdsTheme.colors.colorPrimaryGray100
                )
            }
            if (description.isNotEmpty()) {
                // The spacer is added only together with the description, so a sheet with a title
                // and no description has no trailing gap.
                Spacer(
                    modifier = modifier.height(dimensionResource(R.dimen.size_spacing_xs)),
                )
                JDSText(
                    text = description,
                    style = TypographyManager.get().textBodyXs(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }
        }

    }
}

@Composable
internal fun FooterBlock(
    modifier: Modifier,
    onPrimaryClick: (() -> Unit),
    onSecondaryClick: (() -> Unit),
    isSecondaryCTAEnabled: Boolean,
    primaryCTAText: String,
    secondaryCTAText: String
) {
    val horizontalPaddingTitles = when (deviceType) {
        Breakpoints.TABLET -> dimensionResource(R.dimen.size_spacing_l)
        else -> dimensionResource(R.dimen.size_spacing_m)
    }
    val boxModifier = modifier.padding(start = horizontalPaddingTitles, end = horizontalPaddingTitles)
    Column(modifier = boxModifier, verticalArrangement = Arrangement.Top) {

        JDSButton(
            kind = ButtonType.PRIMARY,
            text = primaryCTAText,
            fullWidth = true,
            onClick = { onPrimaryClick() },
        )

        // Both the secondary button and the spacer above it are skipped when the flag is false, so
        // the primary button stands alone.
        if (isSecondaryCTAEnabled) {
            Spacer(modifier = modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
            JDSButton(
                kind = ButtonType.SECONDARY,
                text = secondaryCTAText,
                fullWidth = true,
                onClick = { onSecondaryClick() }
            )
        }

    }
}

@Composable
internal fun ContentSlot(
    content: @Composable () -> Unit,
    isBackClicked: Boolean
) {
    // Because content is the target state, a new lambda instance starts the horizontal slide. The
    // slide direction comes from isBackClicked. SizeTransform(clip = false) lets the sliding items
    // draw outside the changing bounds.
    AnimatedContent(targetState = content, transitionSpec = {
        (slideInHorizontally(
            initialOffsetX = ContentSlotNegateIfBack(isBackClicked)
        ) togetherWith slideOutHorizontally(
            targetOffsetX = ContentSlotNegateIfNotBack(isBackClicked)
        )).using(
            SizeTransform(clip = false)
        )
    }) {
        content()
    }
}

@Composable
internal fun HeadBlock(
    modifier: Modifier,
    stepText: String,
    onCloseClick: () -> Unit,
    onBackClick: () -> Unit,
    controlType: BottomSheetControlType
) {

    val horizontalPadding = when (deviceType) {
        Breakpoints.TABLET -> dimensionResource(R.dimen.size_spacing_base)
        else -> dimensionResource(R.dimen.size_spacing_xs)
    }
    // On phones the end padding (spacing_s) is wider than the start padding (spacing_xs). On
    // tablets both use spacing_base.
    val horizontalEndPadding = when (deviceType) {
        Breakpoints.TABLET -> dimensionResource(R.dimen.size_spacing_base)
        else -> dimensionResource(R.dimen.size_spacing_s)
    }
    val boxModifier = modifier.padding(start = horizontalPadding, end = horizontalEndPadding)

    // Only Stepper shows a back button.
    val prefixSectionAttr: PrefixProvider = when (controlType) {
        BottomSheetControlType.Stepper -> PrefixButtonProvider(
            ButtonAttr(
                kind = ButtonType.TERTIARY,
                onClick = { onBackClick() },
                icon = R.drawable.ic_jds_back,
                buttonSize = ButtonSize.MEDIUM
            )
        )

        else -> PrefixNone()
    }
    // Only Normal shows a close button, so Stepper and the other control types cannot be closed
    // from the header.
    val suffixSectionAttr: SuffixProvider = when (controlType) {
        BottomSheetControlType.Normal -> SuffixButtonProvider(
            ButtonAttr(
                kind = ButtonType.TERTIARY,
                onClick = { onCloseClick() },
                icon = R.drawable.ic_jds_close,
                buttonSize = ButtonSize.MEDIUM
            )
        )

        else -> SuffixNone()
    }

    JDSListBlock(
        modifier = boxModifier,
        prefix = prefixSectionAttr,
        titleBlock = MainSectionAttr(
            text = {
                if (controlType == BottomSheetControlType.Stepper) {
                    // The step label is drawn only for Stepper. Other types pass an empty heading
                    // slot.
                    val horizontalStepTextPadding = when (deviceType) {
                        Breakpoints.TABLET -> dimensionResource(R.dimen.size_spacing_base)
                        else -> dimensionResource(R.dimen.size_spacing_s)
                    }
                    JDSText(
                        modifier = Modifier.padding(end = horizontalStepTextPadding),
                        text = stepText,
                        style = TypographyManager.get().textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray80
                    )
                }

            },
        ),
        suffix = suffixSectionAttr,
        verticalAlignment = VerticalAlignment.MIDDLE,
        spacing = Spacing.S
    )
}

// Steps forward past disabled items
fun findNextItem(
    contentItemList: SnapshotStateList<ContentItemAttr>,
    currentActive: Int
): Int {
    // This returns currentActive unchanged when it is already the last index. Otherwise it returns
    // the first index after it whose item is not disabled. For example, with items [a,
    // b(disabled), c] and currentActive 0, the result is 2.
    val items = contentItemList
    val currentIndex = currentActive
    var nextActiveIndex = currentIndex

    // The loop always advances at least once, so an enabled current item is returned again only
    // when no later item is enabled.
    if (currentIndex < items.size - 1) {
        do {
            nextActiveIndex += 1
        } while (nextActiveIndex < items.size - 1 && items[nextActiveIndex].disabled)
        if (items[nextActiveIndex].disabled) nextActiveIndex = currentIndex
    }
    return nextActiveIndex
}

// Steps back past disabled items
fun findPreviousItem(
    contentItemList: SnapshotStateList<ContentItemAttr>,
    currentActive: Int
): Int {
    // This mirrors findNextItem in the other direction. It returns 0 unchanged, and otherwise the
    // nearest earlier index whose item is not disabled. For example, with items [a, b(disabled),
    // c] and currentActive 2, the result is 0.
    val items = contentItemList
    val currentIndex = currentActive
    var prevActiveIndex = currentIndex

    if (currentIndex - 1 >= 0) {
        do {
            prevActiveIndex -= 1
        } while (prevActiveIndex > 0 && items[prevActiveIndex].disabled)
        if (items[prevActiveIndex].disabled) prevActiveIndex = currentIndex
    }
    return prevActiveIndex
}
