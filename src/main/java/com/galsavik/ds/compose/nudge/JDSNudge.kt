/*
 * Shows short-lived nudge cards stacked at the top of the screen, driven by the shared
 * NudgeViewModel singleton. Callers use the JDSNudge object to create, update, list and dismiss
 * nudges, and it passes each request on to the view model. JDSNudgeContainer reads the active
 * nudges from that view model and renders each one as a JDSNudge card in a LazyColumn. Each card
 * slides in, then closes through its close button, a horizontal swipe, or a timer when it has no
 * CTA. Every close sets isClose, waits for the exit animation, then calls the container's callback
 * and then the item's own onClose.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.nudge.viewmodal.NudgeViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.nudge.utility.NotificationPrefixType
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.toast.utility.notificationButton.JDSNotificationButton
import com.galsavik.ds.compose.toast.utility.notificationButton.NotificationButtonType
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object JDSNudge {

    // Nudges with a blank title are ignored.
    fun createNudge(nudge: JDSNudgeItem){
        // trim() on a String already returns a String, so toString() changes nothing; a
        // whitespace-only title such as "   " trims to "" and the call is dropped without any
        // error.
        if(nudge.title.trim().toString().isNotEmpty()){
            NudgeViewModel.getInstance().createNudge(nudge)
        }
    }

    fun dismissAllNudge(){
       NudgeViewModel.getInstance().dismissAllNudge()
    }

    /**
     * The id comes from the view model, so ids from this call are the ones that updateNudge and
     * dismissNudgeById can match.
     */
    fun createNudgeId(): Int = NudgeViewModel.getInstance().createNudgeId()

    fun updateNudge(nudgeId: Int ,nudge: JDSNudgeItem){
        // Uses the same blank-title guard as createNudge: a blank update is never forwarded, so
        // whatever the view model already holds for nudgeId is not touched.
        if(nudge.title.trim().toString().isNotEmpty()){
            NudgeViewModel.getInstance().updateNudge(nudgeId , nudge)
        }
    }

    fun dismissNudgeById(nudgeId: Int) = NudgeViewModel.getInstance().dismissNudgeById(nudgeId)

    /**
     * onlyActive is passed through unchanged; this method does no filtering of its own.
     */
    fun getNudges(onlyActive: Boolean) : ArrayList<JDSNudgeItem>  = NudgeViewModel.getInstance().getNudges(onlyActive)

}

/**
 * The value is in milliseconds. The timer starts when the card enters the composition, and the
 * exit animation time is added after it.
 */
private const val NUDGE_DISMISS_TIME = 5000  // If neither CTA button is present the nudge is dismissed after this time
/**
 * The value is in pixels and is converted through the current density in getCardModifier; at
 * density 2.0, 951 px becomes 475.5 dp.
 */
private const val TABLET_WIDTH = 951

/**
 * Read once when this file's top-level state is first used, then shared by every nudge card.
 */
private val typography: JDSTypography = TypographyManager.get()

@Composable
internal fun JDSNudge(nudgeItem: JDSNudgeItem, onClose: (JDSNudgeItem) -> Unit) {
    // The coroutines started here are cancelled when the card leaves the composition, so a close
    // sequence cut short by removal never reaches its onClose calls.
    val scope = rememberCoroutineScope()
    // Starts as true so that AnimatedVisibility first composes hidden. Flipping it to false
    // afterwards is what plays the enter animation; starting visible would show the card with no
    // slide.
    var isClose by remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        delay(100)
        isClose = false
    }

    // On mobile the card slides down from one full height above its place. On every other
    // breakpoint it slides in from one full width to the right.
    val entryAnimation = if (getDeviceType() == Breakpoints.MOBILE)
        slideInVertically(
            initialOffsetY = { -it },
            animationSpec = tween(
                durationMillis = JDSAnimationDuration.MEDIUM.value,
                easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
            )
        )
    else
        slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = tween(
                durationMillis = JDSAnimationDuration.MEDIUM.value,
                easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
            )
        )

    // Mirrors the entry: upward off-screen on mobile, to the right otherwise, with the exit
    // easing.
    val exitAnimation = if (getDeviceType() == Breakpoints.MOBILE)
        slideOutVertically(
            targetOffsetY = { -it },
            animationSpec = tween(
                durationMillis = JDSAnimationDuration.MEDIUM.value,
                easing = JDSAnimation.JOYFUL_EXIT_EASE.value
            )
        )
    else
        slideOutHorizontally(
            targetOffsetX = { it },
            animationSpec = tween(
                durationMillis = JDSAnimationDuration.MEDIUM.value,
                easing = JDSAnimation.JOYFUL_EXIT_EASE.value
            )
        )

    AnimatedVisibility(visible = !isClose, enter = entryAnimation, exit = exitAnimation) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = if (getDeviceType() == Breakpoints.TABLET) Arrangement.End else Arrangement.Center
        ) {
            Box(
                modifier = getCardModifier {
                    // This is the swipe-to-dismiss path. Hiding first and waiting the MEDIUM
                    // duration lets the exit animation finish before the container callback can
                    // remove the item. Removing it sooner would cut the animation off and cancel
                    // this coroutine.
                    scope.launch {
                        isClose = true
                        delay(JDSAnimationDuration.MEDIUM.value.toLong())
                        onClose(nudgeItem)
                        nudgeItem.onClose(nudgeItem)
                    }
                }
                    .wrapContentHeight()
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl))
                    )
                    .background(
                        color = JdsTheme.colors.colorPrimaryGray80.color,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl))
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.size_spacing_base)),
                ) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        when (nudgeItem.icon) {
                            NotificationPrefixType.ICON -> {
                                JDSIcon(
                                    size = IconSize.L,
                                    color = if (nudgeItem.iconTintEnable == true) IconColor.PRIMARY30 else null,
                                    kind = IconKind.DEFAULT,
                                    contentDescription = stringResource(R.string.Icon),
                                    iconData = nudgeItem.iconDrawable
                                )
                            }

                            NotificationPrefixType.Avatar -> {
                                // The avatar is skipped when there is no drawable, while the ICON
                                // branch passes iconDrawable whether or not it is null.
                                if (nudgeItem.iconDrawable != null) {
                                    val avatarDescription = stringResource(id = R.string.Avatar)
                                    JDSAvatar(
                                        modifier = Modifier.semantics { contentDescription = avatarDescription },
                                        kind = AvatarKind.Image,
                                        size = AvatarSize.Medium,
                                        image = nudgeItem.iconDrawable
                                    )
                                }
                            }

                            else -> {}
                        }
                        // This spacer is added even when no prefix was drawn, so the text is
                        // always indented by size_spacing_s.
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))
                        // Weight 1 takes all remaining width, which pushes the close or inline CTA
                        // button to the end of the row.
                        Column(
                            modifier = Modifier.weight(1f, fill = true),
                            horizontalAlignment = Alignment.Start
                        ) {
                            JDSText(
                                modifier =
                                Modifier.wrapContentSize()
                                    .padding(vertical = dimensionResource(id = R.dimen.size_spacing_xxs)),
                                text = nudgeItem.title,
                                style = typography.textBodySBold(),
                                maxLines = 2,
                                color = JDSColor(color = JdsTheme.colors.colorWhite.color),
                            )

                            // With an empty description only the title is shown, so a card can be
                            // a single block of text.
                            if (nudgeItem.description.isNotEmpty()) {
                                JDSText(
                                    text = nudgeItem.description,
                                    style = typography.textBodyXs(),
                                    maxLines = 2,
                                    color = JDSColor(color = JdsTheme.colors.colorPrimaryGray20.color),
                                    modifier =
                                    Modifier.semantics { contentDescription = nudgeItem.description }
                                        .wrapContentSize()
                                        .padding(vertical = dimensionResource(id = R.dimen.size_spacing_xxs)),
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))
                        // When showClose is set, the close button takes the trailing slot and any
                        // CTAs move to the bottom row. Otherwise a lone CTA is shown inline here.
                        if (nudgeItem.showClose) {
                            JDSNotificationButton(
                                kind = NotificationButtonType.TERTIARY,
                                icon = R.drawable.ic_jds_close,
                                contentDescription = stringResource(R.string.Close),
                                onClick = {
                                    scope.launch {
                                        isClose = true
                                        delay(JDSAnimationDuration.MEDIUM.value.toLong())
                                        onClose(nudgeItem)
                                        nudgeItem.onClose(nudgeItem)
                                    }
                                },
                            )
                        } else {
                            // Covers exactly one CTA with no close button: a lone primary is shown
                            // as SECONDARY, and a lone secondary as TERTIARY below. A CTA click
                            // calls only the item's onClose; it does not set isClose or call the
                            // container callback.
                            if (nudgeItem.secondaryCTA.isEmpty() && nudgeItem.primaryCTA.isNotEmpty())
                                JDSNotificationButton(
                                    kind = NotificationButtonType.SECONDARY,
                                    text = nudgeItem.primaryCTA,
                                    onClick = { nudgeItem.onClose(nudgeItem) },
                                )

                            if (nudgeItem.primaryCTA.isEmpty() && nudgeItem.secondaryCTA.isNotEmpty())
                                JDSNotificationButton(
                                    kind = NotificationButtonType.TERTIARY,
                                    text = nudgeItem.secondaryCTA,
                                    onClick = { nudgeItem.onClose(nudgeItem) },
                                )
                        }
                    }
                    // If there is at least one CTA, the bottom row is composed. With one CTA and
                    // no close button that row stays empty, because the CTA was already drawn
                    // inline.
                    if (nudgeItem.primaryCTA.isNotEmpty() || nudgeItem.secondaryCTA.isNotEmpty()) {
                        // By De Morgan this reads (secondary present or showClose) and (primary
                        // present or showClose). With both CTAs, or with any CTA plus showClose,
                        // the spacer is added. A single CTA without close gets no spacer.
                        if ((!(nudgeItem.secondaryCTA.isEmpty() && !nudgeItem.showClose)) &&
                            (!(nudgeItem.primaryCTA.isEmpty() && !nudgeItem.showClose))
                        ) {
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_base)))
                        }
                        // The row is end-aligned and secondary is declared first, so with both
                        // CTAs the primary sits at the far end with the secondary to its left.
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Buttons shown in their own row below the content
                            if (nudgeItem.secondaryCTA.isNotEmpty() &&
                                (nudgeItem.primaryCTA.isNotEmpty() || nudgeItem.showClose)
                            ) {
                                // The secondary CTA appears here only if it has company, either
                                // the primary CTA or a close button. Weight 1 with fill false lets
                                // long labels share the width without stretching short ones.
                                JDSNotificationButton(
                                    modifier = Modifier.weight(
                                        1f,
                                        fill = false
                                    ),
                                    kind = NotificationButtonType.TERTIARY,
                                    text = nudgeItem.secondaryCTA,
                                    onClick = { nudgeItem.onClose(nudgeItem) },
                                )
                            }
                            // Same rule for the primary CTA: it needs the secondary CTA or
                            // showClose to be drawn in this row rather than inline.
                            if (nudgeItem.primaryCTA.isNotEmpty() &&
                                (nudgeItem.secondaryCTA.isNotEmpty() || nudgeItem.showClose)
                            ) {
                                JDSNotificationButton(
                                    modifier = Modifier.weight(
                                        1f,
                                        fill = false
                                    ),
                                    kind = NotificationButtonType.SECONDARY,
                                    text = nudgeItem.primaryCTA,
                                    onClick = { nudgeItem.onClose(nudgeItem) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs once per card. After 5000 ms the CTA fields are checked, and if both are empty the card
    // closes in the same order as a swipe. A card with any CTA outlives the timer and stays until
    // it is closed another way.
    LaunchedEffect(Unit) {
        delay(NUDGE_DISMISS_TIME.toLong())
        if (nudgeItem.primaryCTA.isEmpty() && nudgeItem.secondaryCTA.isEmpty()) {
            isClose = true
            delay(JDSAnimationDuration.MEDIUM.value.toLong())
            onClose.invoke(nudgeItem)
            nudgeItem.onClose(nudgeItem)
        }
    }

    // This runs once when the nudge enters the composition, so onShow fires one time for the
    // same item.
    LaunchedEffect(Unit) {
        nudgeItem.onShow.invoke(nudgeItem)
    }
}

@Composable
fun JDSNudgeContainer() {
    // This is the same singleton that the JDSNudge facade writes to, so nudges created anywhere
    // through that object are rendered by this container.
    val nudgeViewModel = NudgeViewModel.getInstance()
    // Holds the box's y position in the root before the offset. Shifting the box up by that amount
    // pins the overlay to the root's top; placed 56 px down, the box is offset by -56 px converted
    // to dp.
    var offsetYposition by remember { mutableStateOf(0f) }
    // zIndex only orders siblings in the same parent, so this raises the overlay above the
    // container's siblings only.
    val zIndex = 99999f
    val localDensity = LocalDensity.current

    val modifier = Modifier
        .fillMaxSize()
        .background(color = JdsTheme.colors.colorTransparent.color)
    Box(
        modifier = modifier
            .onGloballyPositioned {
                // onGloballyPositioned comes before offset in the chain, so it reports the
                // position before the shift and the correction does not feed back into itself.
                val offset = it.positionInRoot()
                offsetYposition = offset.y
            }
            .offset(y = -localDensity.run {
                offsetYposition.toDp()
            })
            .zIndex(zIndex)
            .background(color = Color.Black.copy(alpha = 0.0f)),
        contentAlignment = Alignment.TopCenter
    ) {
        val activeNudges = nudgeViewModel.getActiveStateNudges()
        LazyColumn(
            modifier = getOuterModifier()
        ) {
            items(
                count = activeNudges.size,
                key = { index -> activeNudges[index].hashCode() },
                itemContent = { index ->
                    JDSNudge(activeNudges[index], RemoveNudge(nudgeViewModel))
                }
            )
        }
    }
}

@Composable
private fun getCardModifier(isSwippedToDismiss: () -> Unit): Modifier {
    val baseModifier: Modifier =
        if (getDeviceType() == Breakpoints.TABLET) {
            // On tablets the width is fixed at TABLET_WIDTH px and there is bottom spacing only.
            Modifier
                .width(LocalDensity.current.run { TABLET_WIDTH.toDp() })
                .padding(bottom = dimensionResource(id = R.dimen.size_spacing_xs))

        } else {
            // Phones and any other breakpoint fill the width, with a small side inset and the same
            // bottom spacing.
            Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.size_spacing_xxs),
                    end = dimensionResource(id = R.dimen.size_spacing_xxs),
                    bottom = dimensionResource(id = R.dimen.size_spacing_xs)
                )
        }
    return addSwipeModifier(baseModifier, isSwippedToDismiss);
}

@Composable
private fun addSwipeModifier(baseModifier: Modifier, isSwippedToDismiss: () -> Unit): Modifier {
    // The flag survives between drag events within one gesture. A single delta such as (10, 2) is
    // enough to set it, even if the rest of the drag is vertical.
    var isSwippedLeftorRight by remember {
        mutableStateOf(false)
    }
    return baseModifier.pointerInput(Unit) {
        detectDragGestures(
            onDragEnd = {
                if (isSwippedLeftorRight) {
                    // The dismiss fires only when the finger lifts, not mid-drag, so the card does
                    // not follow the finger.
                    isSwippedToDismiss()
                }
                // reset for the next gesture
                isSwippedLeftorRight = false
            }
        ) { _, dragAmount ->
            // a mostly horizontal drag counts as a left or right swipe
            if (abs(dragAmount.x) > abs(dragAmount.y)) {
                isSwippedLeftorRight = true
            }
        }
    }
}

@Composable
private fun getOuterModifier(): Modifier {
    // Both values start at 0 dp. The tablet branch sets top and end padding, while other
    // breakpoints get top padding only, so the phone list keeps its full width.
    var padding = 0.dp
    var paddingTop = 0.dp
    if (getDeviceType() == Breakpoints.TABLET) {
        paddingTop = dimensionResource(id = R.dimen.size_spacing_m)
        padding = dimensionResource(id = R.dimen.size_spacing_m)
    } else {
        paddingTop = dimensionResource(id = R.dimen.size_spacing_m)
    }
    return Modifier.padding(top = paddingTop, end = padding)
}
