/*
 * Shows transient toast cards at the bottom of the screen in Compose and offers a static API to
 * queue, update, list and dismiss them. The JDSToast object's methods optionally stamp a preset
 * icon onto the item, then forward it to the ToastViewModel singleton, but only when the title is
 * not blank. JDSToastContainer reads the view model's active toasts and renders each in a
 * LazyColumn keyed by id. Each card slides in after 100 ms, closes itself after 5 or 10 seconds,
 * and can also be closed by its close button or by a horizontal swipe; every close path ends in
 * the view model's dismissToastById.
 */
package com.galsavik.ds.compose.toast

import androidx.compose.runtime.internal.StabilityInferred
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.toast.utility.JDSToastItem
import com.galsavik.ds.compose.toast.utility.ToastPrefixType
import com.galsavik.ds.compose.toast.viewmodal.ToastViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.common.deviceType
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.toast.utility.notificationButton.JDSNotificationButton
import com.galsavik.ds.compose.toast.utility.notificationButton.NotificationButtonType
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
object JDSToast {
    /**
     * A title that is empty or whitespace-only is dropped without any error. The icon fields are
     * left exactly as the caller set them.
     */
    fun create(toast: JDSToastItem) {
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    /**
     * Mutates the caller's item before the title check, so the item keeps the error icon settings
     * even when it is not queued. Tint is off so the colored drawable keeps its own colors.
     */
    fun createError(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_error_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    /**
     * The only preset with tint enabled, which makes the card draw the icon in IconColor.PRIMARY30
     * instead of its own colors.
     */
    fun createInfo(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_info
        toast.iconTintEnable = true
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun createSuccess(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_success_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    /**
     * The id comes from the view model and is the value that updateToast, the update presets and
     * dismissToastById look toasts up by.
     */
    fun createToastId(): Int {
        return ToastViewModel.getInstance().createToastId()
    }

    fun createWarning(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_warning_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun dismissAllToast() {
        ToastViewModel.getInstance().dismissAllToast()
    }

    fun dismissToastById(toastId: Int) {
        ToastViewModel.getInstance().dismissToastById(toastId)
    }

    /**
     * With onlyActive true the list is presumably limited to what the view model treats as active;
     * the filtering itself happens there.
     */
    fun getToasts(onlyActive: Boolean): ArrayList<JDSToastItem> {
        return ToastViewModel.getInstance().getToasts(onlyActive)
    }

    /**
     * Applies the same preset as createError, then replaces the toast stored under toastId. A
     * blank title leaves the existing toast untouched, though the passed item is still mutated.
     */
    fun updateError(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_error_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateInfo(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_info
        toast.iconTintEnable = true
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateSuccess(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_success_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    /**
     * Unlike the preset updates, this keeps whatever icon fields the new item carries.
     */
    fun updateToast(toastId: Int, toast: JDSToastItem) {
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateWarning(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_warning_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }
}

/**
 * Renders one toast card and owns its lifetime: entry animation, auto-dismiss timer, user
 * dismissal and the onShow callback. The user path calls both the container's onClose and
 * toastItem.onClose. The timeout path calls only the container's onClose.
 */
@Composable
private fun JDSToast(
    toastItem: JDSToastItem,
    onClose: (JDSToastItem) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Starting hidden and flipping to visible after 100 ms gives AnimatedVisibility a
    // false-to-true change to animate. Starting at false would show the card without the slide-in.
    var isClose by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        delay(100L)
        isClose = false
    }

    val animationDuration = JDSAnimationDuration.MEDIUM
    // Used by the close button and the swipe gesture. Setting isClose first starts the exit slide.
    // Waiting the same MEDIUM duration before onClose keeps the item in the list until the
    // animation has played.
    val dismiss: () -> Unit = {
        scope.launch {
            isClose = true
            // wait for the exit animation to finish, then remove from state
            delay(animationDuration.value.toLong())
            onClose(toastItem)
            toastItem.onClose(toastItem)
        }
    }

    // The offset lambdas return the full height, so the card rises from one card-height below its
    // place and leaves the same way.
    AnimatedVisibility(
        visible = !isClose,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = animationDuration.value, easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value)
        ) { it },
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = animationDuration.value, easing = JDSAnimation.JOYFUL_EXIT_EASE.value)
        ) { it }) {
        // Tablets pin the card to the start edge, where getOuterModifier also adds start padding.
        // Other devices center it.
        val justifyContent = if (deviceType == Breakpoints.TABLET) Arrangement.Start else Arrangement.Center
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = justifyContent
        ) {
            // Two backgrounds with the same rounded shape: background modifiers draw in order, so
            // the gray 80 layer is drawn over the surface layer.
            Box(
                modifier = getCardModifier(dismiss)
                    .wrapContentHeight()
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(dimensionResource(R.dimen.size_radius_xl))
                    )
                    .background(
                        JdsTheme.colors.colorPrimaryGray80.color,
                        RoundedCornerShape(dimensionResource(R.dimen.size_radius_xl))
                    )
            ) {
                Column(modifier = (Modifier.run {
                    fillMaxWidth()
                        .padding(dimensionResource(R.dimen.size_spacing_base))
                })) {
                    // top line of content
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // ICON always draws iconDrawable. Avatar draws only when a drawable is
                        // set. Any other prefix draws nothing, but the spacer after it is still
                        // added.
                        when (toastItem.icon) {
                            ToastPrefixType.ICON -> {
                                JDSIcon(
                                    iconData = toastItem.iconDrawable,
                                    color = if (toastItem.iconTintEnable == true) IconColor.PRIMARY30 else null,
                                    size = IconSize.L,
                                    contentDescription = stringResource(R.string.Icon),
                                    kind = IconKind.DEFAULT,
                                )
                            }

                            // The avatar's own semantics are replaced so accessibility services
                            // read just the localized "Avatar" label.
                            ToastPrefixType.Avatar -> {
                                if (toastItem.iconDrawable != null) {
                                    val avatar = stringResource(R.string.Avatar)
                                    JDSAvatar(
                                        modifier = Modifier.clearAndSetSemantics {
                                            contentDescription = avatar
                                        },
                                        kind = AvatarKind.Image,
                                        size = AvatarSize.Medium,
                                        image = toastItem.iconDrawable
                                    )
                                }
                            }

                            else -> {}
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_spacing_s)))
                        // Weight 1 gives the text column all width left over, which keeps the
                        // trailing button at the right end.
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            JDSText(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(vertical = dimensionResource(R.dimen.size_spacing_xxs)),
                                text = toastItem.title,
                                color = JdsTheme.colors.colorPrimaryBackground,
                                style = typography.textBodySBold(),
                                maxLines = 2
                            )
                            // An empty description composes nothing, so a title-only card stays
                            // one or two lines tall.
                            if (toastItem.description.isNotEmpty()) {
                                JDSText(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(vertical = dimensionResource(R.dimen.size_spacing_xxs)),
                                    text = toastItem.description,
                                    style = typography.textBodyXs(),
                                    color = JDSColor(JdsTheme.colors.colorPrimaryGray20.color),
                                    maxLines = 2
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_spacing_s)))

                        // The top-right slot holds the close button when showClose is set.
                        // Otherwise it holds a single CTA, but only when exactly one of the two
                        // CTA labels is non-empty. Example: primary "Retry", secondary "",
                        // showClose false puts Retry here and leaves the bottom row empty.
                        if (toastItem.showClose) {
                            JDSNotificationButton(
                                kind = NotificationButtonType.TERTIARY,
                                icon = R.drawable.ic_jds_close,
                                onClick = { dismiss() },
                                contentDescription = stringResource(R.string.Close)
                            )
                        } else {
                            if (toastItem.secondaryCTA.isEmpty() && toastItem.primaryCTA.isNotEmpty()) {
                                JDSNotificationButton(
                                    kind = NotificationButtonType.SECONDARY,
                                    text = toastItem.primaryCTA,
                                    onClick = { toastItem.onPrimaryClick(toastItem) }
                                )
                            }
                            if (toastItem.primaryCTA.isEmpty() && toastItem.secondaryCTA.isNotEmpty()) {
                                JDSNotificationButton(
                                    kind = NotificationButtonType.TERTIARY,
                                    text = toastItem.secondaryCTA,
                                    onClick = { toastItem.onSecondaryClick(toastItem) }
                                )
                            }
                        }
                    }
                    // CTAs go to the bottom row when showClose is set or both labels are present.
                    // Example: showClose false with only a primary label fails both inner checks,
                    // because that button already sits in the top row.
                    if (toastItem.primaryCTA.isNotEmpty() || toastItem.secondaryCTA.isNotEmpty()) {
                        // Given the outer check, this reduces to showClose or both labels
                        // non-empty. These are the same cases in which the bottom row actually
                        // draws buttons, so the gap appears only above a populated row.
                        if (!(toastItem.secondaryCTA.isEmpty() && !toastItem.showClose) && !(toastItem.primaryCTA.isEmpty() && !toastItem.showClose)) {
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_base)))
                        }

                        //bottom line of content
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Reduces to a non-empty secondary label with either a primary label
                            // or showClose. It is placed first so that, with Arrangement.End, the
                            // primary button ends up rightmost.
                            if (toastItem.secondaryCTA.isNotEmpty() && !(toastItem.primaryCTA.isEmpty() && !toastItem.showClose)) {
                                JDSNotificationButton(
                                    modifier = Modifier.weight(1f, false),
                                    kind = NotificationButtonType.TERTIARY,
                                    text = toastItem.secondaryCTA,
                                    onClick = { toastItem.onSecondaryClick(toastItem) }
                                )
                            }
                            // Reduces to a non-empty primary label with either a secondary label
                            // or showClose. The non-filling weight lets both buttons shrink to
                            // share the row without stretching.
                            if (toastItem.primaryCTA.isNotEmpty() && !(toastItem.secondaryCTA.isEmpty() && !toastItem.showClose)) {
                                JDSNotificationButton(
                                    modifier = Modifier.weight(1f, false),
                                    kind = NotificationButtonType.SECONDARY,
                                    text = toastItem.primaryCTA,
                                    onClick = { toastItem.onPrimaryClick(toastItem) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Starts together with the 100 ms entry effect, so the timeout counts from first composition,
    // not from the end of the slide-in. Cards with both CTAs stay 10 s, all others 5 s. After the
    // exit animation only the container's onClose runs.
    LaunchedEffect(Unit) {
        if (toastItem.primaryCTA.isNotEmpty() && toastItem.secondaryCTA.isNotEmpty()) {
            delay(ACTIVE_DURATION)
        } else {
            delay(PASSIVE_DURATION)
        }

        isClose = true
        delay(animationDuration.value.toLong())
        onClose(toastItem)
    }

    // Keyed on Unit, so it runs once when this toast first enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        toastItem.onShow(toastItem)
    }
}

/**
 * Full-screen transparent overlay that stacks the active toasts at the bottom center. It reads the
 * view model singleton on every composition rather than taking it as a parameter.
 */
@Composable
fun JDSToastContainer() {
    val toastViewModel = ToastViewModel.getInstance()
    val activeToasts = toastViewModel.getActiveStateToasts()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.0f)),
        contentAlignment = Alignment.BottomCenter
    ) {
        LazyColumn(
            modifier = getOuterModifier()
        ) {
            // Keying by id keeps each card's remembered isClose, timers and gesture state attached
            // to its toast when others above it are removed. Ids must be unique, since LazyColumn
            // rejects duplicate keys.
            itemsIndexed(
                items = activeToasts,
                key = { _: Int, item: JDSToastItem -> item.id }
            ) { _: Int, item: JDSToastItem ->
                JDSToast(
                    toastItem = item,
                    onClose = { toastViewModel.dismissToastById(item.id) }
                )
            }
        }
    }
}

/**
 * Tablets get a fixed card width, while other devices fill the width with small side margins. Both
 * get an xs bottom gap between stacked cards. The swipe handler is always appended last.
 */
@Composable
private fun getCardModifier(isSwippedToDismiss: () -> Unit): Modifier {
    val modifier = if (deviceType == Breakpoints.TABLET) {
        Modifier
            .width(with(LocalDensity.current) { TABLET_WIDTH.toDp() })
            .padding(
                bottom = dimensionResource(R.dimen.size_spacing_xs)
            )
    } else {
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.size_spacing_xxs),
                end = dimensionResource(R.dimen.size_spacing_xxs),
                bottom = dimensionResource(R.dimen.size_spacing_xs)
            )
    }
    return addSwipeModifier(modifier) { isSwippedToDismiss() }
}

/**
 * Remembers only whether the most recent drag step was mainly horizontal, and dismisses at drag
 * end if so. Example: a last step of (12, 3) sets the flag and the card closes, while a last step
 * of (2, 8) clears it. A (0, 0) step matches no branch and keeps the previous value.
 */
@Composable
private fun addSwipeModifier(modifier: Modifier, isSwippedToDismiss: () -> Unit): Modifier {
    var isSwippedLeftorRight by remember { mutableStateOf(false) }
    // Keyed on Unit, so the gesture coroutine is not restarted on recomposition and keeps the
    // callback captured when it first started.
    return modifier.pointerInput(Unit) {
        detectDragGestures(
            onDragEnd = {
                if (isSwippedLeftorRight) isSwippedToDismiss()
            },
            onDrag = { change, dragAmount ->
                change.consume()
                val (x, y) = dragAmount
                when {
                    // A tie, where abs(x) equals abs(y) and x is non-zero, falls through to the
                    // horizontal branches and counts as a swipe.
                    abs(x) < abs(y) -> isSwippedLeftorRight = false
                    x > 0 -> isSwippedLeftorRight = true
                    x < 0 -> isSwippedLeftorRight = true
                }
            }
        )
    }
}

/**
 * Tablets add start padding to match the start-aligned cards. Both layouts keep the list an
 * m-sized gap above the bottom edge.
 */
@Composable
private fun getOuterModifier(): Modifier {
    return if (deviceType == Breakpoints.TABLET) {
        Modifier.padding(
            start = dimensionResource(R.dimen.size_spacing_m),
            bottom = dimensionResource(R.dimen.size_spacing_m)
        )
    } else {
        Modifier.padding(
            bottom = dimensionResource(R.dimen.size_spacing_m)
        )
    }
}

/**
 * Fetched once when the file is first loaded, not per composition.
 */
private val typography = TypographyManager.get()
/**
 * Values are in milliseconds and are passed straight to delay.
 */
private const val ACTIVE_DURATION = 10000L
private const val PASSIVE_DURATION = 5000L
/**
 * Converted with toDp when the card modifier is built, so the value is read as pixels.
 */
private val TABLET_WIDTH = Breakpoints.TABLET.size
