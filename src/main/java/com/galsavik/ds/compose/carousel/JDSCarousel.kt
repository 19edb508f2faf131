/*
 * Builds an endlessly looping carousel on top of a pager that reports Int.MAX_VALUE pages and maps
 * each page back to a child with page modulo the child count. JDSCarousel keeps the current
 * position as a large virtual index in selectedIndex, which auto play, the arrows and user swipes
 * all change. Effects then scroll the pager to that index and report the real child index through
 * onChange. CarouselLabel and CarouselController draw the play/pause button, the "n of m" label
 * and the arrow buttons under the slides.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks a start page near the middle of the virtual range whose remainder by count equals
 * initialIndex, when initialIndex is below count. For example, with count 4, MAX is 1073741823 and
 * MAX % 4 is 3, so initialIndex 1 gives 1073741821, and 1073741821 % 4 is 1. A count of zero would
 * divide by zero, so callers must pass a non-empty count.
 */
fun calculateIndex(count: Int, initialIndex: Int): Int {
    val MAX = Int.MAX_VALUE / 2
    return MAX - (MAX % count) + initialIndex
}


/**
 * Horizontally scrolling carousel of [children] with an optional indicator, arrows and auto play.
 */
@Composable
public fun JDSCarousel(
    modifier: Modifier = Modifier,
    children: List<CarouselItem>,
    indicatorType: CarouselIndicatorType = CarouselIndicatorType.DOT,
    showArrows: Boolean = false,
    hideLeftArrow: Boolean = false,
    hideNextSlide: Boolean = false,
    autoPlay: Boolean = false,
    slideDuration: Long = 3000,
    initialIndex: Int = 0,
    totalSlides: Int,
    onChange: (Int, CarouselAction) -> Unit,

    ) {
    // When the inputs are inconsistent, composes nothing and returns early. This also keeps
    // calculateIndex and every later modulo away from a zero child count.
    if (children.isEmpty() || totalSlides < 1 || initialIndex >= totalSlides || totalSlides < children.size) {
        return
    }

    val contentPadding = dimensionResource(id = R.dimen.size_spacing_base)
    val betweenContentPadding = dimensionResource(id = R.dimen.size_spacing_xs)

    // Peeking at the next slide is forced off whenever only one slide exists, whatever
    // hideNextSlide says.
    val shouldHideNextSlide = remember {
        mutableStateOf(hideNextSlide)
    }
    LaunchedEffect(hideNextSlide, totalSlides, children) {
        shouldHideNextSlide.value = if (totalSlides == 1 || children.size == 1) true else hideNextSlide
    }

    // Holds the position in virtual page space, not the child index. It is re-seeded whenever
    // initialIndex or the child count changes.
    val selectedIndex = remember {
        mutableStateOf(calculateIndex(children.size, initialIndex))
    }
    LaunchedEffect(initialIndex, children.size) {
        selectedIndex.value = calculateIndex(children.size, initialIndex)
    }

    // Local copy of autoPlay that the play/pause button toggles. It is reset whenever the autoPlay
    // parameter itself changes.
    val isAutoPlay = remember {
        mutableStateOf(autoPlay)
    }
    LaunchedEffect(autoPlay) {
        isAutoPlay.value = autoPlay
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isCarouselPressed by interactionSource.collectIsPressedAsState()


    // With Int.MAX_VALUE pages and a start near the middle, the user can swipe either way for a
    // very long time before reaching an end.
    val pagerState = rememberPagerState(selectedIndex.value) { Int.MAX_VALUE }
    // The real child index, used for the title, the label counter and the peek offset.
    val fakeIndex = selectedIndex.value % children.size
    // Each change of position, play state or press state restarts this effect and cancels any
    // pending delay, so holding the carousel pauses it. After each slideDuration (3000 ms by
    // default) the index advances by one, which restarts the effect and forms the auto play loop.
    LaunchedEffect(selectedIndex.value, isAutoPlay.value, isCarouselPressed) {
        if (isAutoPlay.value && !isCarouselPressed) {
            delay(slideDuration)
            selectedIndex.value = selectedIndex.value + 1
            onChange(selectedIndex.value % children.size, CarouselAction.AUTO)
        }
    }
    // Jumps the pager to the position without animation whenever selectedIndex changes, whether
    // the arrows, auto play or a swipe changed it.
    LaunchedEffect(selectedIndex.value) {
        pagerState.scrollToPage(selectedIndex.value)
    }

    // Width in pixels of the selected slide, measured during layout and used to size the control
    // row. It stays 0 until the first measurement.
    val carouselSingleSlideWidth = remember {
        mutableStateOf(0)
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Watches the pager's current page. The page is copied into selectedIndex and reported as
        // MANUAL only when no scroll is in progress and auto play is off; otherwise only the pager
        // scroll happens.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect(
                FlowCollector {
                    val automatic = !pagerState.isScrollInProgress && !isAutoPlay.value
                    pagerState.scrollToPage(it)

                    if (automatic) {
                        selectedIndex.value = it
                        onChange(it % children.size, CarouselAction.MANUAL)
                    }
                }
            )
        }
        // The clickable only reports presses to interactionSource, which pauses auto play.
        if (shouldHideNextSlide.value) {
            // Without peeking, each page fills the pager with no content padding.
            HorizontalPager(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {}
                    ),
                state = pagerState,
                pageContent = { page ->
                    Card(
                        modifier = Modifier
                            .fillMaxSize()
                            .onGloballyPositioned {
                                // Only the page matching selectedIndex records its width, so the
                                // control row follows the visible slide.
                                if (page == selectedIndex.value) carouselSingleSlideWidth.value = it.size.width
                            },
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl)),
                        elevation = 0.dp,
                    ) {
                        // Maps the virtual page to a child; for example, page 1073741821 with 4
                        // children shows child 1.
                        children[page % children.size].content()
                    }
                }
            )
        } else {
            // With peeking, horizontal content padding lets the neighbouring slide show at the
            // edges.
            HorizontalPager(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {}
                    )
                    .fillMaxSize(),
                state = pagerState,
                contentPadding = PaddingValues(
                    horizontal = contentPadding,
                    vertical = 0.dp
                ),
                pageContent = { page ->
                    Card(
                        modifier = Modifier
                            .offset {
                                // The first child is not shifted. Every other child shifts all
                                // cards left by twice the sum of the base and xs spacing, and
                                // fakeIndex is shared by all pages.
                                val lastPadding = when (fakeIndex) {
                                    0 -> 0
                                    else -> -2 * (contentPadding + betweenContentPadding).roundToPx()
                                }
                                IntOffset(lastPadding, 0)
                            }
                            .fillMaxSize()
                            .padding(end = dimensionResource(id = R.dimen.size_spacing_xs))
                            .onGloballyPositioned {
                                if (page == selectedIndex.value) carouselSingleSlideWidth.value = it.size.width
                            },
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl)),
                        elevation = 0.dp,
                    ) {
                        children[page % children.size].content()
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        // The control row is drawn only when at least one of auto play, an indicator or arrows is
        // in use.
        if (autoPlay || indicatorType != CarouselIndicatorType.NONE || showArrows) {
            // Starts the inner row at the left edge for the first child and centres it for other
            // children, in line with the card offset above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = dimensionResource(id = R.dimen.size_spacing_xs),
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = if (fakeIndex == 0)
                    Arrangement.Start
                else
                    Arrangement.Center
            ) {
                // Matches the measured slide width, so the row collapses to zero width until a
                // slide has been laid out.
                Row(
                    modifier = Modifier.width(with(LocalDensity.current) { carouselSingleSlideWidth.value.toDp() }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The pause icon shows only while auto play is on and the carousel is not
                    // being pressed.
                    val isAutoPlayOn = isAutoPlay.value && !isCarouselPressed
                    val title = children[fakeIndex].title
                    CarouselLabel(
                        modifier = Modifier
                            .weight(1f),
                        count = children.size,
                        currentIndex = fakeIndex + 1,
                        title = title,
                        isAutoPlayRequired = autoPlay,
                        isAutoPlayOn = isAutoPlayOn,
                        indicatorType = indicatorType,
                        onPlayPause = {
                            isAutoPlay.value = it
                        }
                    )

                    // CarouselIndicator receives the raw virtual index, not the index reduced by
                    // the child count.
                    if (indicatorType == CarouselIndicatorType.DOT) {
                        CarouselIndicator(
                            modifier = Modifier
                                .weight(1f),
                            activeIndex = selectedIndex.value,
                            totalCount = children.size,
                            onClick = {}
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // Each arrow steps the virtual index by one. The scroll effect moves the
                    // pager, and onChange reports the index reduced by the child count together
                    // with PREV or NEXT.
                    CarouselController(
                        modifier = Modifier
                            .weight(1f),
                        showArrows = showArrows,
                        hideLeftArrow = hideLeftArrow,
                        onBackPressed = {
                            selectedIndex.value = selectedIndex.value - 1
                            onChange(selectedIndex.value % children.size, CarouselAction.PREV)
                        },
                        onNextPressed = {
                            selectedIndex.value = selectedIndex.value + 1
                            onChange(selectedIndex.value % children.size, CarouselAction.NEXT)
                        }
                    )
                }
            }
        }
    }
}


/**
 * Draws the previous and next arrow buttons aligned to the end of the row. It draws nothing when
 * showArrows is false.
 */
@Composable
fun CarouselController(
    modifier: Modifier = Modifier,
    showArrows: Boolean,
    hideLeftArrow: Boolean,
    onBackPressed: () -> Unit,
    onNextPressed: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {

        if (showArrows) {
            // Hiding the left arrow also drops its trailing spacer, so the next arrow sits flush
            // at the end.
            if (!hideLeftArrow) {
                JDSButton(
                    onClick = onBackPressed,
                    kind = ButtonType.SECONDARY,
                    icon = R.drawable.ic_jds_chevron_left,
                    size = ButtonSize.SMALL,
                    contentDescription = stringResource(R.string.prev_button),
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))

            }

            JDSButton(
                onClick = onNextPressed,
                kind = ButtonType.SECONDARY,
                icon = R.drawable.ic_jds_chevron_right,
                size = ButtonSize.SMALL,
                contentDescription = stringResource(R.string.next_button),
            )
        }
    }
}

/**
 * Draws the optional play/pause button followed by an optional title and position label.
 */
@Composable
fun CarouselLabel(
    modifier: Modifier = Modifier,
    count: Int,
    currentIndex: Int,
    title: String,
    isAutoPlayRequired: Boolean,
    isAutoPlayOn: Boolean,
    indicatorType: CarouselIndicatorType,
    onPlayPause: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clicking passes the opposite of the shown state, so a pause icon requests false and a
        // play icon requests true.
        if (isAutoPlayRequired) {
            JDSButton(
                modifier = Modifier.padding(
                    end = dimensionResource(
                        id = R.dimen.size_spacing_base
                    )
                ),
                onClick = {
                    onPlayPause(!isAutoPlayOn)
                },
                kind = ButtonType.SECONDARY,
                icon = if (isAutoPlayOn) R.drawable.ic_jds_pause else R.drawable.ic_jds_play,
                size = ButtonSize.SMALL,
                contentDescription = stringResource(if (isAutoPlayOn) R.string.pause_button else R.string.play_button),
            )
        }
        // The counter text is only shown for the LABEL indicator type. currentIndex is expected to
        // be one-based, giving text such as "2 of 5".
        if (indicatorType == CarouselIndicatorType.LABEL) {
            Column(verticalArrangement = Arrangement.Top) {

                JDSText(
                    text = title,
                    style = TypographyManager.get().textBodyXsBold(),
                    color = JdsTheme.colors.colorPrimaryGray100
                )
                JDSText(
                    text = "$currentIndex of $count",
                    style = TypographyManager.get().textBodyXs(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }
        }
    }
}
