package com.galsavik.ds.compose.selector

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabRow
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * The JDSSelector composable is a versatile UI element designed to facilitate item selection within a group.
 * It provides a visually appealing and customizable interface to choose an item from a list based on the provided kind and wrap options.
 * This component leverages the colors from the JDS theme to ensure a consistent and aesthetically pleasing look across the application.
 * It is particularly useful in scenarios where users need to select one option from a set of available options.
 *
 * **JDSSelector** is flexible and can be styled to meet various design requirements, making it a crucial part of any user interface requiring selection functionality.
 *
 * @param modifier A modifier for styling the composable's layout.
 * @param items A list of items to be displayed in the selector.
 * @param onChange Callback function invoked when the selected item is changed.
 * @param selectedItem The index of the currently selected item.
 * @param wrap The configuration for wrapping the items within the selector.
 * @param kind The type of the selector, e.g., with labels and/or icons.
 */
@Composable
fun JDSSelector(
    modifier: Modifier = Modifier,
    items: List<JDSSelectorItem>,
    onChange: (index: Int) -> Unit = { },
    wrap: JDSSelectorWrapKind = JDSSelectorWrapKind.HORIZONTAL,
    selectedItem: Int = 0,
    kind: JDSSelectorKind = JDSSelectorKind.LABEL_ICON,
) {
    // An empty list renders nothing, since TabRow needs at least one tab to index.
    if (items.isEmpty()) return
    
    // Negative indices are clamped to 0; an index above the range is not clamped here and is
    // filtered in the effect below.
    val currentSelectedIndex = (if (selectedItem > 0) selectedItem else 0)
    // Kept across recompositions so a later selectedItem only takes effect through the
    // LaunchedEffect after validation.
    val selectedIndex = remember { mutableStateOf(currentSelectedIndex) }
    
    // Keyed on the clamped index, so a new selectedItem from the caller re-runs this; an index
    // past the end or on a disabled item is ignored and the previous selection stays.
    LaunchedEffect(currentSelectedIndex) {
        if (currentSelectedIndex < items.size && !items[currentSelectedIndex].disabled) {
            selectedIndex.value = currentSelectedIndex
        }
    }
    
    // The built-in indicator is replaced with nothing; the selected pill is drawn by each item's
    // background instead.
    TabRow(
        selectedTabIndex = selectedIndex.value, modifier = modifier
            .testTag("JDSSelector")
            .wrapContentSize()
            .clip(RoundedCornerShape(200.dp)), backgroundColor = JdsTheme.colors.colorPrimaryGray20.color,
        indicator = {}, tabs = {
            CommonSelectorItemTemplate(
                items = items,
                selectedItem = selectedIndex.value,
                wrapKind = wrap,
                onChange = onChange,
                kind = kind
            )
        })
    
}

@Composable
private fun CommonSelectorItemTemplate(
    items: List<JDSSelectorItem>, selectedItem: Int, wrapKind: JDSSelectorWrapKind,
    onChange: (index: Int) -> Unit,
    kind: JDSSelectorKind,
) {
    val selectedIndex = remember { mutableStateOf(selectedItem) }
    
    // Update selectedIndex when selectedItem prop changes
    LaunchedEffect(selectedItem) {
        // Keeps this copy in step with the parent's selectedIndex; without it a change from the
        // caller would not reach the tabs, because remember only reads selectedItem on first
        // composition.
        selectedIndex.value = selectedItem
    }
    
    // Each tab's onClick is empty; selection happens through the clickable in the layout item, so
    // the selectable here only supplies the Tab role and state semantics.
    items.forEachIndexed { index, item ->
        CustomItemTab(
            selected = selectedIndex.value == index, onClick = { },
            modifier = Modifier
                .padding(4.dp)
                .background(
                    if (selectedIndex.value == index) JdsTheme.colors.colorPrimary50.color
                    else JdsTheme.colors.colorPrimaryGray20.color,
                    RoundedCornerShape(if (selectedIndex.value == index) 200.dp else 0.dp)
                ).alpha(if (item.disabled) 0.4f else 1.0f),
            enabled = !item.disabled,
            selectedContentColor = Color.White,
            unselectedContentColor = JdsTheme.colors.colorPrimary60.color
        ) {
            // Any wrap kind other than VERTICAL or HORIZONTAL draws an empty tab.
            when (wrapKind) {
                JDSSelectorWrapKind.VERTICAL -> {
                    VerticalLayoutItem(
                        index = index,
                        item = item,
                        selectedItem = selectedIndex.value,
                        onChange = {
                            selectedIndex.value = index
                            onChange(selectedIndex.value)
                        },
                        kind = kind
                    )
                }
                
                JDSSelectorWrapKind.HORIZONTAL -> {
                    HorizontalLayoutItem(
                        index = index,
                        item = item,
                        selectedItem = selectedIndex.value,
                        onChange = {
                            selectedIndex.value = index
                            onChange(selectedIndex.value)
                        },
                        kind = kind
                    )
                }
                
                else -> {}
            }
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun Demo() {
    JdsTheme(ThemeManager.getInstance(LocalContext.current).current) {
        JDSSelector(
            items = listWithIcon, onChange = { }, kind = JDSSelectorKind.LABEL_ICON,
        )
    }
}

/**
 * Sample data for the preview; the second item is disabled to show the 0.4 alpha state.
 */
var listWithIcon: List<JDSSelectorItem> = listOf(
    JDSSelectorItem(label = "Home", icon = R.drawable.ic_jds_home, disabled = false),
    JDSSelectorItem(label = "Mobile", icon = R.drawable.ic_jds_profile, disabled = true),
    JDSSelectorItem("Fiber", icon = R.drawable.ic_jds_search, disabled = false),
    JDSSelectorItem("News", icon = R.drawable.ic_jds_search, disabled = false),
)

var listWithoutIcons: List<JDSSelectorItem> =
    listOf(
        JDSSelectorItem("Home", 0, false),
        JDSSelectorItem("Mobile", 0, false),
        JDSSelectorItem("Fiber", 0, false),
        JDSSelectorItem("News", 0, false)
    )

/**
 * Empty labels skip both the text and the spacer, leaving icon-only tabs.
 */
var listOnlyIcons: List<JDSSelectorItem> = listOf(
    JDSSelectorItem(label = "", icon = R.drawable.ic_jds_home, disabled = false),
    JDSSelectorItem(label = "", icon = R.drawable.ic_jds_profile, disabled = false),
    JDSSelectorItem(label = "", icon = R.drawable.ic_jds_search, disabled = false),
    JDSSelectorItem(label = "", icon = R.drawable.ic_jds_search, disabled = false),
)

var listWithIcon_MultiLinetext: List<JDSSelectorItem> = listOf(
    JDSSelectorItem(label = "New Sim prepaid", icon = R.drawable.ic_jds_star, disabled = false),
    JDSSelectorItem(label = "New SIM postpaid", icon = R.drawable.ic_jds_card, disabled = true),
    JDSSelectorItem("Get HomeNet", icon = R.drawable.ic_jds_home, disabled = false),
    JDSSelectorItem("International roaming", icon = R.drawable.ic_jds_search, disabled = false),
)

val typography: JDSTypography = TypographyManager.get()
@Composable
private fun VerticalLayoutItem(
    index: Int,
    item: JDSSelectorItem,
    selectedItem: Int,
    onChange: (index: Int) -> Unit,
    kind: JDSSelectorKind,
) {
    // Unbounded ripple lets the press feedback spread past the padded item into the pill around
    // it.
    val indication = ripple(
        bounded = false
    )
    
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = indication,
                enabled = !item.disabled, onClick = { onChange(selectedItem) })
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ItemTemplate(item, selectedItem, index, kind)
    }
    
}

@Composable
private fun HorizontalLayoutItem(
    index: Int,
    item: JDSSelectorItem,
    selectedItem: Int,
    onChange: (index: Int) -> Unit,
    kind: JDSSelectorKind,
) {
    val indication = ripple(
        bounded = false
    )
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = indication,
                enabled = !item.disabled, onClick = { onChange(selectedItem) })
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ItemTemplate(item, selectedItem, index, kind)
    }
    
}

@Composable
private fun ItemTemplate(
    item: JDSSelectorItem,
    selectedItem: Int,
    index: Int,
    kind: JDSSelectorKind,
) {
    // An icon is drawn only when the kind allows icons and the resource id is neither 0 nor null;
    // 0 marks an item with no icon, as in listWithoutIcons.
    if (kind != JDSSelectorKind.LABEL && item.icon != 0 && item.icon != null) {
        JDSIcon(
            iconData = item.icon,
            size = IconSize.M,
            color = if (selectedItem == index) IconColor.WHITE else IconColor.PRIMARY60,
            kind = IconKind.DEFAULT
        )
    }
    // The 12 dp gap appears only when both an icon id and a label are present; this check does not
    // look at kind, so a LABEL or ICON selector with both fields set still gets the gap.
    if (item.icon != 0 && item.label.isNotEmpty()) {
        Spacer(modifier = Modifier.width(12.dp))
    }
    // Labels are capped at two lines so longer text such as "International roaming" wraps instead
    // of widening the tab without limit.
    if (kind != JDSSelectorKind.ICON && item.label.isNotEmpty()) JDSText(
        text = item.label,
        style = typography.textBodyS(),
        maxLines = 2,
        color = if (selectedItem == index) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimary60
    )
}

/**
 * CustomItemTab is a customizable tab component that supports animated transitions between selected and unselected states.
 * It provides a rich set of parameters to control its appearance and behavior, including color customization, modifiers, and content.
 *
 * @param selected Indicates whether the tab is currently selected.
 * @param onClick Callback for handling tab click events.
 * @param modifier The modifier to be applied to the tab.
 * @param enabled Controls the enabled state of the tab.
 * @param interactionSource Represents the interaction source for the tab, used to observe and control its interactions.
 * @param selectedContentColor The color of the content when the tab is selected. Defaults to the current content color.
 * @param unselectedContentColor The color of the content when the tab is not selected. Defaults to selectedContentColor at medium alpha.
 * @param content The content to be displayed inside the tab.
 */
@Composable
fun CustomItemTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Bounded ripple tinted with the selected color; it is used only if the inner clickable does
    // not consume the press first.
    val indication = ripple(bounded = true, color = selectedContentColor)
    TabTransition(
        activeColor = selectedContentColor,
        inactiveColor = unselectedContentColor,
        selected = selected
    ) {
        Column(
            modifier
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick
                )
                .fillMaxWidth()
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
    
}

@Composable
private fun TabTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit,
) {
    // One transition per tab, driven by the selected flag, so only tabs whose flag flips animate.
    val transition = updateTransition(selected, label = "Tab transition")
    val color by transition.animateColor(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(
                    durationMillis = TabFadeInAnimationDuration,
                    delayMillis = TabFadeInAnimationDelay,
                    easing = LinearEasing
                )
            } else {
                tween(durationMillis = TabFadeOutAnimationDuration, easing = LinearEasing)
            }
        },
        label = "",
        targetValueByState = { if (it) activeColor else inactiveColor }
    )
    
    // Animate opacity
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        content = content
    )
}

private const val TabFadeInAnimationDuration = 150
private const val TabFadeInAnimationDelay = 100
private const val TabFadeOutAnimationDuration = 100
