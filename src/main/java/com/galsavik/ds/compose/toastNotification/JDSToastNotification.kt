/*
 * Shows a toast card in Compose that slides in, stays for a set time and slides out again. One
 * remembered boolean controls whether it is visible. Three things can set it to false: the close
 * parameter, the duration timer and the close button. A separate effect keyed on that boolean
 * reports hiding through onClose. Inside the card, one row holds a leading element chosen by kind,
 * the title and subtitle, and an optional trailing action. A second row with two buttons appears
 * only when both CTA labels are given.
 */
package com.galsavik.ds.compose.toastNotification

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.card.serviceCard.ShadowToken
import com.galsavik.ds.compose.card.serviceCard.coloredShadow
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager
import kotlinx.coroutines.delay

/*
@property modifier Modifier
@property kind Kind of notification
@property title Text
@property action Close or CTA
@property subtitle Text subtext
@property semanticState For which semantic icon to be shown
@property prefix Icon or Image to be on left side
@property primaryCTA Text Primary CTA Label
@property secondaryCTA Text Secondary CTA Label
@property onPrimaryClick Primary CTA Callback
@property onSecondaryClick Secondary CTA Callback
@property duration Duration for which notification will be visible
@property close If set to true hides the bar
@property onClose Callback
*/

private val typography: JDSTypography = TypographyManager.get()

/**
 * The default prefix of 0, or a null prefix, means no leading icon or avatar. Empty strings for
 * subtitle and the CTA labels mean those parts are left out. Callers must opt in to the
 * experimental animation API because AnimatedVisibility is used.
 */
@ExperimentalAnimationApi
@Composable
fun JDSToastNotification(
    modifier: Modifier = Modifier,
    kind: NotificationPreviewKind = NotificationPreviewKind.Semantic,
    title: String,
    action: NotificationActionKind = NotificationActionKind.Close,
    subtitle: String = "",
    semanticState: NotificationSemanticState = NotificationSemanticState.SUCCESS,
    prefix: Any? = 0,  //icon or image or avatar
    primaryCTA: String = "", //Label
    secondaryCTA: String = "",
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    duration: DurationState = DurationState.Medium,
    close: Boolean = false,
    onClose: () -> Unit = {}
) {
    // The visibility flag is remembered across recompositions. Nothing here ever sets it back to
    // true, so once the toast is hidden it stays hidden for as long as this composable remains in
    // composition, even if close later returns to false.
    val showNotif = remember { mutableStateOf(true) }
    // This is a state write during composition. While close is true it runs on every
    // recomposition, and it hides the toast on the first pass that sees close as true.
    if (close) showNotif.value = false
    // Keyed on the visibility state, so onClose is called once when the toast becomes hidden and
    // not again on later recompositions.
    LaunchedEffect(showNotif.value) {
        if (!showNotif.value) onClose()
    }

    // The timer exists only while the toast is visible. When the flag turns false, this block
    // leaves composition and its effect is cancelled, so a timer still running after a
    // close-button dismissal cannot fire later.
    if (showNotif.value) {
        // Because the key is Unit, the timer starts once when the toast becomes visible. It is not
        // restarted by recompositions or by changing duration while the toast is shown.
        LaunchedEffect(Unit) {
            // Short hides the toast after 2000 ms, Medium after 7500 ms and Long after 10000 ms.
            when (duration) {
                DurationState.Short -> {
                    delay(2000L)
                    showNotif.value = false
                }
                DurationState.Medium -> {
                    delay(7500L)
                    showNotif.value = false
                }
                DurationState.Long -> {
                    delay(10000L)
                    showNotif.value = false
                }
                // Persist waits Long.MAX_VALUE milliseconds, so it never times out. Only close or
                // the close button can hide it.
                DurationState.Persist -> delay(Long.MAX_VALUE)
                else -> {}
            }
        }
    }

    // Both the enter and exit animations take 500 ms. The initial or target offset is the full
    // width: positive for Service, so it slides in from and out to the right, and negative for the
    // other kinds, so it slides from the left. For example, on a 360 px wide card, Service starts
    // at +360 and moves to 0. A control-point y of 1.3 makes the entry overshoot before it
    // settles. A y of -0.1 makes the exit dip back slightly before it leaves.
    AnimatedVisibility(
        visible = showNotif.value,
        enter = slideInHorizontally(tween(500,easing = CubicBezierEasing(0.15f, 1.3f, 0.3f, 1.0f))) { fullWidth ->
            if (kind == NotificationPreviewKind.Service) fullWidth
            else -fullWidth
        },
        exit = slideOutHorizontally(tween(500,easing = CubicBezierEasing(0.7f, -0.1f, 0.6f, 0.1f)) ) { fullWidth ->
            if (kind == NotificationPreviewKind.Service) fullWidth
            else -fullWidth
        }
    ) {
        // The caller's modifier is applied first, and then the shadow, test tag and full width are
        // chained after it. The test tag "JDSToastNotification" lets UI tests find the card.
        Card(
            modifier = modifier
                .coloredShadow(ShadowToken.S)
                .testTag("JDSToastNotification")
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl)),
            backgroundColor = JdsTheme.colors.getPrimaryBackgroundColor()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.size_spacing_base),
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.size_spacing_base)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    when (kind) {

                        NotificationPreviewKind.Informative -> {
                            // Only values other than null and 0 are passed to the icon as its
                            // data. The Semantic kind never reads prefix.
                            if (prefix != null && prefix != 0)
                                JDSIcon(
                                    modifier = Modifier.padding(horizontal = 5.dp),
                                    size = IconSize.M,

                                    color = IconColor.PRIMARY,
                                    kind = IconKind.DEFAULT,
                                    iconData = prefix
                                )

                        }
                        NotificationPreviewKind.Semantic -> {
                            // Each of the three states maps to its own coloured drawable. Any
                            // other state shows no leading icon.
                            when (semanticState) {
                                NotificationSemanticState.SUCCESS -> {
                                    SemanticActionIcon(R.drawable.ic_jds_success_colored)
                                }
                                NotificationSemanticState.ERROR -> {
                                    SemanticActionIcon(R.drawable.ic_jds_error_colored)
                                }
                                NotificationSemanticState.WARNING -> {
                                    SemanticActionIcon(R.drawable.ic_jds_warning_colored)
                                }
                                else -> {}
                            }
                        }
                        NotificationPreviewKind.Service -> {
                            // Service uses prefix as an avatar image instead of an icon, under the
                            // same null and 0 check.
                            if (prefix != null && prefix != 0)
                                JDSAvatar(
                                    image = prefix,
                                    kind = AvatarKind.Image,
                                    size = AvatarSize.Medium,
                                )
                        }
                        else -> {}
                    }
                    // Weight 2f shares the row's leftover width with the trailing button's weight.
                    // With the inline CTA (1.1f) the text gets 2/3.1, about 65%. With the close
                    // button (0.3f) it gets 2/2.3, about 87%. The Service kind alone gets 12 dp of
                    // start padding to separate the text from the avatar.
                    Column(
                        modifier = Modifier
                            .weight(2f)
                            .padding(
                                if (kind == NotificationPreviewKind.Service) PaddingValues(start = 12.dp)
                                else PaddingValues(
                                    horizontal = 0.dp,
                                    vertical = 0.dp
                                )
                            ),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The title is capped at two lines so a long heading cannot stretch the
                        // card without limit.
                        JDSText(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(
                                    vertical = dimensionResource(id = R.dimen.size_spacing_xxs)
                                ),
                            text = title,
                            style = typography.textBodySBold(),
                            color = JDSColor(JdsTheme.colors.colorPrimaryGray100.color),
                            maxLines = 2
                        )
                        // The subtitle is composed only when it is non-empty, so an empty string
                        // adds no extra vertical spacing.
                        if (subtitle.isNotEmpty()) {
                            JDSText(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(
                                        vertical = dimensionResource(id = R.dimen.size_spacing_xxs)
                                    ),
                                text = subtitle,
                                style = typography.textBodyXs(),
                                color = JDSColor(JdsTheme.colors.colorPrimaryGray80.color),
                                maxLines = 2
                            )
                        }
                    }

                    // With CTA and no secondary label, a single tertiary button sits inline. When
                    // both labels are set, nothing is shown inline and the buttons appear in the
                    // second row below instead.
                    when (action) {
                        NotificationActionKind.CTA -> {
                            if (secondaryCTA.isEmpty()) {
                                JDSButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1.1f),
                                    kind = ButtonType.TERTIARY,
                                    size = ButtonSize.SMALL,
                                    text = primaryCTA,
                                    onClick = { onPrimaryClick() }
                                )
                            }
                        }
                        NotificationActionKind.Close -> {
                            // Clicking this button sets the flag to false. That one write starts
                            // the exit animation, cancels the timer and lets the keyed effect call
                            // onClose.
                            JDSButton(
                                modifier = Modifier
                                    .weight(0.3f),
                                kind = ButtonType.TERTIARY,
                                icon = R.drawable.ic_jds_close,
                                onClick = { showNotif.value = false }
                            )
                        }
                        else -> {}
                    }
                }
                // This row is right-aligned. The secondary button comes first and the primary
                // button last, so the primary button ends up at the far end.
                if (action == NotificationActionKind.CTA && primaryCTA.isNotEmpty() && secondaryCTA.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.size_spacing_base)
                            ),
                        horizontalArrangement = Arrangement.End,
                    ) {

                        JDSButton(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            kind = ButtonType.TERTIARY,
                            size = ButtonSize.SMALL,
                            text = secondaryCTA,
                            onClick = { onSecondaryClick() }
                        )
                        JDSButton(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            kind = ButtonType.PRIMARY,
                            size = ButtonSize.SMALL,
                            text = primaryCTA,
                            onClick = { onPrimaryClick() }
                        )
                    }
                }

            }
        }
    }
}

/**
 * This preview uses the Semantic kind, so its prefix drawable is ignored and the success icon is
 * shown. With only a primary label, one inline button appears. The Long duration hides the toast
 * after 10 s, which triggers the "Closed" platform Toast through onClose.
 */
@ExperimentalAnimationApi
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NotificationDemo() {
    val ctx = LocalContext.current
    // The theme is looked up from the current context so that the preview draws with the active
    // JDS colours.
    JdsTheme(ThemeManager.getInstance(ctx).current) {
        JDSToastNotification(
            kind = NotificationPreviewKind.Semantic,
            title = "Heading",
            action = NotificationActionKind.CTA,
            subtitle = "subtext",
            semanticState = NotificationSemanticState.SUCCESS,
            prefix = R.drawable.ic_jds_add,
            primaryCTA = "View more",
            secondaryCTA = "",
            onPrimaryClick = { Toast.makeText(ctx, "Primary Clicked", Toast.LENGTH_LONG).show() },
            onSecondaryClick = { Toast.makeText(ctx, "Secondary Clicked", Toast.LENGTH_LONG).show() },
            duration = DurationState.Long,
            onClose = { Toast.makeText(ctx, "Closed", Toast.LENGTH_LONG).show() }
        )
    }
}

/**
 * This helper draws a medium default-kind icon with 14 dp of end padding and a null color, given
 * any drawable reference. JvmName fixes the name the method gets on the JVM.
 */
@Composable
@JvmName("SemanticActionIcon")
private fun SemanticActionIcon(drawableImage: Any?) = JDSIcon(
    modifier = Modifier
        .padding(end = 14.dp) , size = IconSize.M ,
    color = null,
    kind = IconKind.DEFAULT,
    iconData = drawableImage
)
