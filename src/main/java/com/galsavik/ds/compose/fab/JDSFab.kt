package com.galsavik.ds.compose.fab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.card.serviceCard.coloredShadow
import com.galsavik.ds.compose.card.serviceCard.ShadowToken
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

/**
 * Extended Floating Action Button is a button that hovers over the primary content of a screen and helps users to do the primary action on the screen.
 * It contains a circular button with an icon/text. JDSFabs animation behavior when bottom scrolling and action mode.
 *
 * ## Usage
 * ```
 *    JDSFab(
 *      extend = true,
 *      show = true,
 *      shrinkOnScroll = true, //based on requirement true/false
 *      destroy = false,
 *      isScrolling = shrinkOnScroll,
 *      icon = JDSIcon.COLLABORATION_ICON,
 *      title = "Join video",
 *      onStateChange = { state ->
 *      },
 *      onClick = {
 *      }
 * )
 * ```
 *
 * @param modifier [Modifier] to be applied for basic customization
 * @param extend [Boolean] to manage JDSFab state. Defaults to true.
 * @param show [Boolean] to show hide JDSFab when bottom drag. Defaults to true.
 * @param shrinkOnScroll [Boolean] to enable/disable bottom scrolling behavior.
 * @param destroy [Boolean] when true, nothing is drawn.
 * @param isScrolling [Boolean] to manage JDSFab state (extend or not when bottom scrolling).
 * @param icon [JDSIcon] from JDSIcon class or by using XMLtoGenerateIconName() method
 * @param title [String] title text
 * @param onStateChange [(Boolean) -> Unit] called with [show] when the show/hide animation finishes.
 * @param onClick [(() -> Unit)] to perform click action.
 */
@Composable
fun JDSFab(
    modifier: Modifier = Modifier,
    extend: Boolean = true,
    show: Boolean = true,
    shrinkOnScroll: Boolean = true,
    destroy: Boolean = false,
    isScrolling: Boolean = false,
    icon: Any? = FabConstants.defaultIcon,
    title: String,
    onStateChange: (state: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // A null icon or the integer 0 counts as no icon, and the whole FAB is skipped rather than
    // drawn text-only.
    if (destroy || icon == null || icon == 0) return

    // Assigned on every recomposition, so it always mirrors isScrolling when shrinkOnScroll is on
    // and stays false otherwise; the remembered state never carries an older value forward.
    val scrolling = remember { mutableStateOf(false) }
    if (shrinkOnScroll)
        scrolling.value = isScrolling
    else
        scrolling.value = false

    val alphaState = remember {
        mutableStateOf(1f)
    }

    // Only the return to visible is handled here; the hide case sets alpha to 0 in the finished
    // listener, so the FAB stays opaque while it slides down and vanishes only once the slide
    // ends.
    LaunchedEffect(show) {
        if (show) {
            alphaState.value = 1f
        }
    }

    val fabThemeTokens = getFabTokens()
    // Hidden target is 50 along y, applied below as dp, so the FAB slides 50dp down; onStateChange
    // fires only when a run settles, never at its start.
    val positionAnimation = animateOffsetAsState(
        targetValue = if (show) Offset(
            0f,
            0f
        ) else Offset(0f, 50f),
        animationSpec = tween(
            durationMillis = JDSAnimationDuration.RAPID.value,
            delayMillis = 30,
            easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
        ),
        finishedListener = {
            onStateChange(show)
            alphaState.value = if (show) 1f else 0f
        }
    )

    // Padding comes before alpha and offset, so the animated offset moves the padded FAB as a
    // whole, and alpha fades shadow and background together.
    JDSExtendedFloatingActionButton(
        modifier = modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = fabThemeTokens.horizontalPadding,
                bottom = fabThemeTokens.verticalPadding
            )
            .alpha(alphaState.value)
            .offset(x = positionAnimation.value.x.dp, y = positionAnimation.value.y.dp),
        isScrolling = scrolling.value,
        extend = extend,
        text = title,
        onClick = onClick,
        icon = icon,
        tokens = fabThemeTokens
    )
}

/**
 * Extended Floating Action Button with an icon/text and extendable behaviour with click.
 *
 * ## Usage
 * ```
 *      JDSExtendedFloatingActionButton(
 *          modifier = modifier,
 *          isScrolling = scrolling,
 *          text = "Join"
 *          onClick = onClick,
 *          icon = JDSIcon.BACK_ICON,
 *          tokens = fabThemeTokens
 *      )
 * ```
 *
 * @param modifier [Modifier] to be applied for basic customization
 * @param isScrolling [Boolean] to manage FAB state (extend or not when bottom scrolling).
 * @param text [String] FAB Text
 * @param onClick [(() -> Unit)] to perform button click action.
 * @param icon [JDSIcon] from JDSIcon class or by using XMLtoGenerateIconName() method
 * @param tokens [FabTokens] FAB tokens to manage the UI
 */
@Composable
fun JDSExtendedFloatingActionButton(
    modifier: Modifier = Modifier,
    isScrolling: Boolean = false,
    extend: Boolean = true,
    text: String = "",
    onClick: () -> Unit,
    icon: Any?,
    tokens: FabTokens
) {
    // The same source feeds clickable and the pressed-state reader; the ripple is turned off
    // (indication null), so the press feedback is only the color and shadow change.
    val interSource = remember { MutableInteractionSource() }
    val isPressed = interSource.collectIsPressedAsState()

    // Shadow is applied before clip so it is not cut off by the rounded shape; pressed state
    // switches shadow from S to L and swaps background and content colors.
    val basicModifier = modifier
        .coloredShadow(if (isPressed.value) ShadowToken.L else ShadowToken.S)
        .clickable(
            interactionSource = interSource,
            indication = null,
            enabled = true
        ) { onClick.invoke() }
        .clip(shape = RoundedCornerShape(tokens.fabRoundedCorner))
        .background(getBackgroundColor(isPressed.value, tokens).color)

    Box(
        modifier = basicModifier,
        contentAlignment = Alignment.Center
    ) {
        // The collapsed or icon-less layout uses horizontalPadding; nonIconHorizontalPadding is
        // used only when icon, non-empty text, extend and not scrolling all hold.
        val horizontalPadding =
            if (text.isEmpty() || !extend || isScrolling || icon == 0 || icon == null) {
                tokens.horizontalPadding
            } else {
                tokens.nonIconHorizontalPadding
            }
        val verticalPadding = tokens.verticalPadding

        Row(
            modifier = Modifier
                .padding(PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != 0 && icon != null) {
                PrJDSIcon(
                    modifier = Modifier.size(tokens.fabIconSize),
                    color = getContentColor(isPressed.value, tokens),
                    iconData = icon
                )
            }
            // The gap is added only when both icon and visible text sit side by side, so a
            // collapsed or text-only FAB has no stray spacing.
            if (!isScrolling && (icon != 0 && icon != null) && text.isNotEmpty() && extend) {
                Spacer(modifier = Modifier.width(tokens.fabHorizontalSpacer))
            }

            // Text shows only when extended and not scrolling; expand and shrink share the RAPID
            // duration so collapsing while scrolling and re-expanding look symmetric.
            AnimatedVisibility(extend && !isScrolling,
                enter = expandHorizontally(
                    animationSpec = tween(
                        delayMillis = 0,
                        durationMillis = JDSAnimationDuration.RAPID.value,
                        easing = JDSAnimation.SLOW_EASE.value,
                    )
                ),
                exit = shrinkHorizontally(
                    animationSpec = tween(
                        delayMillis = 0,
                        durationMillis = JDSAnimationDuration.RAPID.value,
                        easing = JDSAnimation.SLOW_EASE.value,
                    )
                )
            ) {
                JDSText(
                    text = text,
                    style = tokens.fabTextStyle,
                    color = getContentColor(isPressed.value, tokens),
                    maxLines = tokens.fabTextMaxLines

                )
            }
        }
    }
}

/**
 * Picks the pressed or resting background token; called on each recomposition driven by the press
 * state.
 */
@Composable
fun getBackgroundColor(isPressed: Boolean, tokens: FabTokens): JDSColor =
    if (isPressed) tokens.fabPressedBgColor else tokens.fabBgColor

/**
 * Shared by icon tint and text color so both switch together on press.
 */
@Composable
fun getContentColor(isPressed: Boolean, tokens: FabTokens): JDSColor =
    if (isPressed) tokens.fabPressedContentColor else tokens.fabContentColor
