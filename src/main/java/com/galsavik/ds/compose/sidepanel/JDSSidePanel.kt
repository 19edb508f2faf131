/*
 * Shows a side panel over the whole screen inside a focusable Popup, and places that popup by
 * measuring where the caller's content sits in the root, then shifting the popup back by that
 * amount. Two state flags, both set from the open parameter, drive the panel: one keeps the Popup
 * composed, and the other sets the animation targets. Closing therefore flips the animation flag
 * first, waits one SLOW duration, then removes the Popup and calls onClose. A LEFT panel grows in
 * width from zero, while any other direction slides in by an animated horizontal offset, and
 * ListBlockSidePanel draws the header row whose button runs the same close sequence.
 */
package com.galsavik.ds.compose.sidepanel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.accordion.ListBlockAttr
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.common.deviceType
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.PrefixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * The content is always rendered, while header and children appear only inside the popup. A null
 * direction falls into the non-LEFT branches, so it gets TopEnd alignment and the sliding
 * modifier.
 */
@Composable
fun JDSSidePanel(
    modifier: Modifier = Modifier,
    header: ListBlockAttr,
    children: @Composable () -> Unit,
    showClose: Boolean = true,
    open: Boolean = false,
    direction: SidePanelDirection? = SidePanelDirection.LEFT,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // Click lambdas run outside composition, so this remembered scope is what lets the close
    // sequence suspend on its delay.
    val coroutineScope = rememberCoroutineScope()
    // Both flags start false, so when open is true on first composition, LaunchedEffect sets them
    // only after the first frame. The animations therefore start from their hidden values (width
    // 0, offset at screen width) and run toward the shown ones.
    var isSidePanelVisible by remember { mutableStateOf(false) }
    LaunchedEffect(open) {
        isSidePanelVisible = open
    }

    var isPanelAnimation by remember { mutableStateOf(false) }
    LaunchedEffect(open) {
        isPanelAnimation = open
    }

    val screenWidth: Dp = abs(LocalConfiguration.current.screenWidthDp).dp
    val halfScreenWidth = screenWidth / 2

    // On mobile the panel takes the full screen width; otherwise it takes half, for example 400 dp
    // on an 800 dp screen.
    val sidePanelWidth = if (deviceType == Breakpoints.MOBILE) {
        screenWidth
    } else {
        screenWidth / 2
    }

    val screenHeight = abs(LocalConfiguration.current.screenHeightDp).dp
    // This pixel value is the hidden x target of the sliding panel's offset.
    val screenWidthPx = with(LocalDensity.current) {
        screenWidth.toPx()
    }

    // These hold the content's position in the root, in pixels, rewritten on every layout pass;
    // the Popup offset negates them.
    var xPositionOfAnchor by remember {
        (mutableStateOf(0))
    }
    var yPositionOfAnchor by remember {
        (mutableStateOf(0))
    }

    val duration = JDSAnimationDuration.SLOW
    val animation = JDSAnimation.ENTRANCE_EASE

    // Used only by the LEFT panel: the width runs from 0 to sidePanelWidth when opening and back
    // to 0 when closing, after a 30 ms delay.
    val animatedWidth by animateDpAsState(
        targetValue = if (!isPanelAnimation) 0.dp else sidePanelWidth,
        animationSpec = tween(
            durationMillis = duration.value,
            delayMillis = 30,
            easing = animation.value
        )
    )

    val leftOffset = Offset(0f, 0f)
    val rightOffset = Offset(screenWidthPx, 0f)
    // Opening uses duration.value, while closing uses six times that, so the panel slides out more
    // slowly than it slides in.
    val animatedOffset by animateOffsetAsState(
        targetValue = if (isPanelAnimation) leftOffset else rightOffset,
        animationSpec = tween(
            durationMillis = if (isPanelAnimation) duration.value else duration.value * 6,
            delayMillis = 30,
            easing = animation.value
        )
    )

    // In Compose the first width modifier fixes the constraints, so animatedWidth decides the
    // width and the later fixed width is coerced into it. The no-op clickable with no indication
    // absorbs taps on the panel so they don't fall through to the scrim and close it.
    val leftSidePanelModifier = Modifier
        .height(screenHeight)
        .width(animatedWidth)
        .offset(0.dp, 0.dp)
        .width(if (deviceType == Breakpoints.MOBILE) screenWidth else halfScreenWidth)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = { }
        )

    // The width is fixed here and only the offset moves the panel; the same tap-absorbing
    // clickable keeps taps off the scrim.
    val rightSidePanelModifier = Modifier
        .height(screenHeight)
        .width(if (deviceType == Breakpoints.MOBILE) screenWidth else halfScreenWidth)
        .offset(x = animatedOffset.x.dp, y = animatedOffset.y.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = {}
        )

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This measures the content's top-left, which is also the outer Box's origin because of
        // TopStart alignment.
        Box(modifier = Modifier.onGloballyPositioned { coordinates ->
            xPositionOfAnchor = (coordinates.positionInRoot().x).toInt()
            yPositionOfAnchor = (coordinates.positionInRoot().y).toInt()
        }) {
            content()
        }
        if (isSidePanelVisible) {
            // The Popup is placed relative to the outer Box, so negating the measured position
            // moves its top-left to the root origin and the scrim covers the screen. For example,
            // content at (0, 200) px gives an offset of (0, -200).
            Popup(
                offset =  IntOffset(-xPositionOfAnchor, -yPositionOfAnchor),
                onDismissRequest = {
                    coroutineScope.launch {
                        // With focusable set, back presses and touches outside the popup arrive
                        // here, and the same close sequence runs as for the scrim and the header
                        // button.
                        isPanelAnimation = false
                        // The delay lets the exit animation play before the Popup leaves
                        // composition, and onClose is called only after the panel is hidden.
                        delay(JDSAnimationDuration.SLOW.value.toLong())
                        isSidePanelVisible = false
                        onClose()
                    }
                },
                properties = PopupProperties(
                    focusable = true
                )
            ) {
                val scrimInteractionSource = remember { MutableInteractionSource() }
                // The scrim is a full-screen 30% black layer whose tap closes the panel, and its
                // alignment chooses which side the panel hugs.
                Box(
                    modifier = Modifier
                        .height(screenHeight)
                        .width(screenWidth)
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(
                            interactionSource = scrimInteractionSource,
                            indication = null,
                            onClick = {
                                coroutineScope.launch {
                                    isPanelAnimation = false
                                    delay(JDSAnimationDuration.SLOW.value.toLong())
                                    isSidePanelVisible = false
                                    onClose()
                                }
                            },
                        ),
                    contentAlignment = if(direction == SidePanelDirection.LEFT)
                        Alignment.TopStart else Alignment.TopEnd

                ) {
                    Column(
                        modifier = if (direction == SidePanelDirection.LEFT)
                            leftSidePanelModifier else rightSidePanelModifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The header's button receives the shared close sequence as closeDrawer.
                        ListBlockSidePanel(
                            listBlockAttr = header,
                            showClose = showClose,
                            closeDrawer = {
                                coroutineScope.launch {
                                    isPanelAnimation = false
                                    delay(JDSAnimationDuration.SLOW.value.toLong())
                                    isSidePanelVisible = false
                                    onClose()
                                }
                            }
                        )
                        // weight(1f) gives the children row all the column height left below the
                        // header.
                        Row(
                            modifier = Modifier
                                .background(JdsTheme.colors.colorPrimaryBackground.color)
                                .weight(1f),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            children()
                        }
                    }
                }
            }
        }
    }

}

/**
 * Exactly one control closes the panel. With showClose, a close icon is the suffix and the
 * header's own prefix is kept; without it, a back icon replaces the prefix and the suffix is
 * empty. Both buttons call closeDrawer and carry no text.
 */
@Composable
fun ListBlockSidePanel(listBlockAttr: ListBlockAttr, showClose: Boolean, closeDrawer: () -> Unit) {
    var listBlockModifier: Modifier = Modifier
    if(showClose) {
        listBlockModifier.padding(
            start = dimensionResource(id = R.dimen.size_spacing_m)
        )
    }
    // The header bar has a fixed height of size_spacing_huge on colorPrimary50, with the list
    // block centred in it.
    Box(
        listBlockModifier
            .height(dimensionResource(id = R.dimen.size_spacing_huge))
            .background(JdsTheme.colors.colorPrimary50.color),
        contentAlignment = Alignment.Center,
        content = {
            listBlockModifier = if(showClose) {
                // When the close button is shown, this adds start padding of size_spacing_m to the
                // list block inside the Box, not to the Box itself.
                listBlockModifier.padding(
                    start = dimensionResource(id = R.dimen.size_spacing_m)
                )
            } else listBlockModifier
            JDSListBlock(
                modifier = listBlockModifier,
                title = listBlockAttr.title,
                prefix = if (!showClose) PrefixButtonProvider(
                    ButtonAttr(
                        kind = ButtonType.PRIMARY,
                        onClick = { closeDrawer() },
                        icon = R.drawable.ic_jds_back,
                        buttonText = ""
                    )
                ) else listBlockAttr.prefix,
                suffix = if (showClose)
                    SuffixButtonProvider(
                        buttonAttr = ButtonAttr(
                            kind = ButtonType.PRIMARY,
                            onClick = { closeDrawer() },
                            icon = R.drawable.ic_jds_close,
                            buttonText = ""
                        )
                    )
                else SuffixNone(),
                captionBlock = listBlockAttr.captionBlock,
                titleBlock = listBlockAttr.titleBlock,
                helperBlock = listBlockAttr.helperBlock,
                children = listBlockAttr.children,
                top = listBlockAttr.top,
                verticalAlignment = listBlockAttr.verticalAlignment,
                spacing = listBlockAttr.spacing
            )
        })
}
