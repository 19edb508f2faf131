/*
 * Builds the separate pieces of an app header as Compose slots. These are the logo and brand text,
 * a search bar that switches between icon and full width, a page title with an optional prefix, up
 * to three badged utility buttons, prefix and suffix buttons, a profile avatar, and a burger
 * button that opens a left side panel. Each slot takes its description text from an optional
 * HeaderAccessibility and falls back to an empty description. The caller owns search expansion:
 * SearchSlot reports requests through onSearchFullExpanded and reads the result back through
 * expandedSearch and searchFullExpanded. The drawer slot keeps its own open flag and fills the
 * panel with accordions that getSidePanelList builds from the menu items.
 */
package com.galsavik.ds.compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.accordion.AccordionIconType
import com.galsavik.ds.compose.accordion.JDSAccordion
import com.galsavik.ds.compose.accordion.JDSAccordionPanel
import com.galsavik.ds.compose.accordion.ListBlockAttr
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.search.JDSSearch
import com.galsavik.ds.compose.search.JioSearchBarType
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.search.State
import com.galsavik.ds.compose.sidepanel.JDSSidePanel
import com.galsavik.ds.compose.sidepanel.SidePanelDirection
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

import java.util.ArrayList

/**
 * The whole row is clickable, even when neither the image nor the label is drawn, so the click
 * area can collapse to nothing.
 */
@Composable
internal fun LogoSlot(
    logo: Logo,
    logoImage: Any?,
    brandLabel: String,
    logoOnClick: () -> Unit,
    accessibility: HeaderAccessibility? = null
) {
    Row(
        modifier = Modifier.clickable(onClick = logoOnClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (logo == Logo.IMAGE) {
            // The value is cast to Int and passed as icon data, so an Int resource id is expected
            // here. A null or 0 value counts as no image and draws nothing.
            if (logoImage != null && logoImage != 0)
                JDSIcon(
                    modifier = Modifier
                        .semantics { contentDescription = accessibility?.logoIcon ?: "" },
                    iconData = logoImage as Int,
                    size = IconSize.L,
                    color = IconColor.SECONDARY,
                    kind = IconKind.DEFAULT
                )
        }
        // An empty brand label is skipped rather than drawn as blank text.
        if (brandLabel.isNotEmpty()) {
            JDSText(
                text = brandLabel,
                fontFamily = TypographyManager.get().textHeadingXxs(),
                color = JdsTheme.colors.colorPrimaryInverse,
                modifier = Modifier.semantics {
                    contentDescription = accessibility?.logoTitle ?: ""
                },
            )
        }
    }
}

/**
 * Draws nothing unless search is true. When it does draw, it fills in the caller's config, shows
 * the search bar and adds a Cancel button while fully expanded.
 */
@Composable
internal fun SearchSlot(
    search: Boolean,
    expandedSearch: Boolean = false,
    searchConfig: SearchConfig?,
    searchOnClick: (() -> Unit)? = null,
    onMicClick: (() -> Unit)? = null,
    searchFullExpanded: Boolean = false,
    accessibility: HeaderAccessibility? = null,
    onSearchFullExpanded: (Boolean) -> Unit = {}
) {
    if (search) {
        // apply writes into the caller's SearchConfig object on every recomposition. Null kind,
        // value and label become HEADER, an empty value and an empty label, and the callbacks
        // below are replaced each time.
        searchConfig?.apply {
            kind = searchConfig.kind ?: JioSearchBarType.HEADER
            value = searchConfig.value ?: ""
            label = searchConfig.label ?: ""
            disabled = searchConfig.disabled
            // The suffix (mic) click reaches onMicClick only when a searchOnClick handler is also
            // supplied.
            onSuffixClick = { if (searchOnClick != null) onMicClick?.invoke() }
            prefix = searchConfig.prefix
            suffix = searchConfig.suffix
            focusRequester = searchConfig.focusRequester ?: remember { FocusRequester() }
            // The display state comes only from expandedSearch. The three callbacks below only
            // request a change: the icon click and focus ask to expand, and the prefix click asks
            // to collapse.
            state = if (expandedSearch) State.FULL else State.ICON
            onSearchIconClick = { onSearchFullExpanded(true) }
            onFocus = { onSearchFullExpanded(true) }
            onPrefixClick = { onSearchFullExpanded(false) }
        }
        // One-shot flag that the Cancel button sets. It is passed to JDSSearch as isEmpty.
        val isSearchValueEmpty = remember { mutableStateOf(false) }
        Box(modifier = Modifier
            .padding(
                start = if (searchFullExpanded) {
                    0.dp
                } else {
                    dimensionResource(R.dimen.size_spacing_xs)
                }
            )
            .onGloballyPositioned { coordinates ->
                searchConfig?.mLayoutCoordinatesState?.invoke(coordinates)
            }
            .clickable {
                searchOnClick?.invoke()
            }) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 only in full mode, so the search bar takes all space left after the
                // Cancel button. In icon mode it keeps its own size.
                val modifier = if (searchFullExpanded) {
                    Modifier
                        .weight(1f)
                        .semantics {
                            contentDescription = accessibility?.search ?: ""
                        }
                } else {
                    Modifier
                        .semantics {
                            contentDescription = accessibility?.search ?: ""
                        }
                }
                // Without a config, a default SearchConfig is used. Typed text then reaches no
                // caller, because the value callback goes through the null searchConfig.
                val sConfig = searchConfig ?: SearchConfig(focusRequester = remember { FocusRequester() })
                JDSSearch(modifier = modifier, config = sConfig, onValueChanged = { value ->
                    searchConfig?.onValueChanged?.invoke(TextFieldValue(value))
                    searchConfig?.label
                }, isEmpty = isSearchValueEmpty.value)
                if (searchFullExpanded) {
                    // Cancel is drawn in the bold theme. It both marks the field as emptied and
                    // asks the caller to collapse the search.
                    JdsTheme(themeProviderData = ThemeManager.current.bold) {
                        JDSButton(
                            kind = ButtonType.TERTIARY,
                            text = "Cancel",
                            size = ButtonSize.SMALL,
                            onClick = {
                                isSearchValueEmpty.value = true
                                onSearchFullExpanded(false)
                            }
                        )
                    }
                }
                // The empty flag only lasts for a single composition.
                if (isSearchValueEmpty.value) {
                    // Worked case: Cancel sets the flag to true. The next pass gives JDSSearch
                    // isEmpty = true, then reaches this line and sets it back to false. That
                    // triggers one more pass with isEmpty = false.
                    isSearchValueEmpty.value = false
                }
            }
        }
    }
}

/**
 * Draws nothing for an empty suffix. Otherwise it shows a tertiary text button in the bold theme,
 * with small start spacing.
 */
@Composable
internal fun SuffixSlot(
    suffix: String = "",
    suffixOnClick: () -> Unit,
    accessibility: HeaderAccessibility? = null
) {
    if (suffix.isNotEmpty()) {
        JdsTheme(themeProviderData = ThemeManager.current.bold) {
            JDSButton(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.size_spacing_s))
                    .semantics { contentDescription = accessibility?.suffix ?: "" },
                kind = ButtonType.TERTIARY,
                text = suffix,
                onClick = { suffixOnClick() }
            )
        }
    }
}

@Composable
internal fun TitleSlot(
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any?,
    pageTitle: String,
    accessibility: HeaderAccessibility? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The prefix and its trailing spacer appear only for a non-null, non-zero value. A value
        // of 0 is treated the same as no prefix.
        if (pageTitlePrefixValue != null && pageTitlePrefixValue != 0) {
            when (pageTitlePrefix) {
                PageTitlePrefix.ICON -> {
                    // The icon and image prefixes use the logoIcon description, while the avatar
                    // prefix below uses titleIcon.
                    PrJDSIcon(
                        modifier = Modifier
                            .semantics { contentDescription = accessibility?.logoIcon ?: "" },
                        size = IconSize.L,
                        iconData = pageTitlePrefixValue,
                    )
                }
                PageTitlePrefix.IMAGE -> {
                    // The image prefix has a fixed square size of size_spacing_l.
                    JDSImage(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.size_spacing_l))
                            .semantics {
                                contentDescription = accessibility?.logoIcon ?: ""
                            },
                        src = pageTitlePrefixValue
                    )
                }
                PageTitlePrefix.AVATAR -> {
                    JDSAvatar(
                        modifier = Modifier.semantics {
                            contentDescription = accessibility?.titleIcon ?: ""
                        },
                        kind = AvatarKind.Default,
                        size = AvatarSize.Small,
                        image = pageTitlePrefixValue
                    )
                }
                else -> {}
            }
            // The spacer is added whenever the value check passes, even if the `else` branch drew
            // nothing.
            Spacer(Modifier.width(dimensionResource(R.dimen.size_spacing_s)))
        }
        // The title text is skipped when empty, so the row may hold only the prefix.
        if (pageTitle.isNotEmpty()) {
            JDSText(
                text = pageTitle,
                fontFamily = TypographyManager.get().textBodyS(),
                color = JdsTheme.colors.colorPrimaryInverse,
                modifier = Modifier
                    .wrapContentSize()
                    .semantics { contentDescription = accessibility?.titleText ?: "" },
            )
        }
    }
}

/**
 * Each link becomes a fixed-size box with a primary icon button and an optional count badge drawn
 * over its top-right corner.
 */
@Composable
internal fun UtilityIconSlot(
    iconLinks: List<IconLink>
) {
    // At most three utility icons are shown.
    val finalIconLinks = if (iconLinks.size < 3) iconLinks else iconLinks.take(3)
    finalIconLinks.forEach { item ->
        Box(modifier = Modifier
            .padding(start = dimensionResource(R.dimen.size_spacing_s))
            .semantics(mergeDescendants = true) {}
            .size(dimensionResource(R.dimen.size_spacing_xxl))
        ) {
            JDSButton(
                modifier = Modifier
                    .semantics {
                        contentDescription = item.accessibility
                    }
                    .background(color = JdsTheme.colors.colorPrimary50.color),
                kind = ButtonType.PRIMARY,
                iconLeft = item.icon,
                size = ButtonSize.MEDIUM,
                onClick = {
                    item.onClick.invoke()
                })
            // The badge appears only when badgeValue exists and its text is non-empty, so an empty
            // string hides it.
            if (item.badgeValue != null && !item.badgeValue?.value.isNullOrEmpty()) {
                // This outer box matches the button size and pins a size_spacing_m box to the
                // top-right corner. The pill sits at that inner box's bottom-start, so it overlaps
                // the button's corner.
                Box(
                    modifier = Modifier.size(dimensionResource(R.dimen.size_spacing_xxl)), contentAlignment = Alignment.TopEnd
                ) {
                    Box(
                        modifier = Modifier.size(dimensionResource(R.dimen.size_spacing_m)), contentAlignment = Alignment.BottomStart
                    ) {
                        // The pill is at least size_spacing_base wide and exactly that tall, with
                        // a circle shape. One character gives a round dot, and longer text
                        // stretches it into a pill.
                        Box(
                            modifier = Modifier
                                .widthIn(min = dimensionResource(R.dimen.size_spacing_base))
                                .height(dimensionResource(R.dimen.size_spacing_base))
                                .background(color = Color.Red, shape = CircleShape)
                                .padding(horizontal = dimensionResource(R.dimen.size_radius_extra_small)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(alignment = Alignment.Center),
                                text = item.badgeValue?.value ?: "",
                                textAlign = TextAlign.Center,
                                fontSize = 8.sp,
                                color = JdsTheme.colors.colorWhite.color
                            )
                        }
                    }

                }
            }
        }
    }
}

/**
 * The burger button opens a left side panel. The open flag lives here, and the caller only hears
 * true on open and false on close through onDrawerClick.
 */
@Composable
internal fun NavigationDrawerIconSlot(
    onDrawerClick: (Boolean) -> Unit = {},
    accessibility: HeaderAccessibility? = null,
    links: ArrayList<MenuItem>
) {
    // Only the button click sets this to true, and only onVisibleChange resets it. The flag is
    // remembered per slot, so it does not survive this slot leaving the composition.
    val showSheet = remember { mutableStateOf(false) }
    JDSSidePanel(
        sidePanelList = ListBlockAttr(),
        drawerContent = {
            if (links.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // The whole accordion sits in a single lazy item, so the panels are rebuilt
                    // from links whenever that item composes.
                    item {
                        val entityList: ArrayList<JDSAccordionPanel> = getSidePanelList(links)
                        JDSAccordion(
                            types = entityList,
                        )
                    }
                }
            }
        },
        openDrawer = true,
        showDrawer = showSheet.value,
        drawerDirection = SidePanelDirection.LEFT,
        onVisibleChange = {
            showSheet.value = false
            onDrawerClick.invoke(false)
        },
        content = {
            JDSButton(
                modifier = Modifier.semantics {
                    contentDescription = accessibility?.prefix ?: ""
                },
                kind = ButtonType.PRIMARY,
                iconLeft = R.drawable.ic_jds_burger_menu,
                size = ButtonSize.MEDIUM,
                onClick = {
                    showSheet.value = true
                    onDrawerClick.invoke(true)
                }
            )
        }
    )
}

/**
 * Always drawn, even when prefix is null. The value is passed straight through as the button's
 * left icon.
 */
@Composable
internal fun PrefixSlot(
    prefix: Any? = null,
    prefixOnClick: () -> Unit = {},
    accessibility: HeaderAccessibility? = null
) {
    JDSButton(
        modifier = Modifier.semantics {
            contentDescription = accessibility?.prefix ?: ""
        },
        kind = ButtonType.PRIMARY,
        iconLeft = prefix,
        size = ButtonSize.MEDIUM,
        onClick = prefixOnClick
    )
}

/**
 * Draws nothing for null props. The avatar size is fixed at Small whatever the props hold, and the
 * other fields are copied across.
 */
@Composable
internal fun ProfileSlot(
    props: AvatarProps?,
    avatarOnClick: () -> Unit,
    accessibility: HeaderAccessibility? = null
) {
    props?.let {
        JDSAvatar(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.size_spacing_s))
                .semantics {
                    contentDescription = accessibility?.avatar ?: ""
                },
            kind = props.kind,
            size = AvatarSize.Small,
            image = props.image,
            isDisabled = props.disabled,
            initials = props.initials,
            onPress = avatarOnClick,
        )
    }
}

/**
 * Makes one PLUS-type accordion panel per menu item, in list order. Each header copies the item's
 * titleElement fields, and the body lists the titles of its subLinks. Every item needs a non-null
 * titleElement, or the `!!` throws a NullPointerException partway through. An empty list returns
 * an empty result.
 */
internal fun getSidePanelList(links: ArrayList<MenuItem>): ArrayList<JDSAccordionPanel> {
    val entityList: ArrayList<JDSAccordionPanel> = arrayListOf()
    for (i in links.indices) {
        val listBlockAttr: ListBlockAttr = ListBlockAttr(
            spacing = links[i].titleElement!!.spacing,
            title = links[i].titleElement!!.title,
            prefix = links[i].titleElement!!.prefix,
            suffix = links[i].titleElement!!.suffix,
            captionBlock = links[i].titleElement!!.captionBlock,
            titleBlock = links[i].titleElement!!.titleBlock,
            helperBlock = links[i].titleElement!!.helperBlock,
            children = links[i].titleElement!!.children,
            top = links[i].titleElement!!.top,
            verticalAlignment = links[i].titleElement!!.verticalAlignment
        )
        entityList.add(
            JDSAccordionPanel(
                type = AccordionIconType.PLUS,
                mainSectionList = listBlockAttr,
                icon = {},
                content = {

                    Column(verticalArrangement = Arrangement.Top, modifier = Modifier) {

                        // The content lambda reads links[i] when the panel body composes, not when
                        // the panel is built. Changes made to the list in between therefore show
                        // up, and removing items can leave i out of range.
                        links[i].subLinks.forEach {
                            JDSText(
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.size_spacing_base)),
                                text = it.title,
                                fontFamily = TypographyManager.get().textBodyM(),
                                color = JdsTheme.colors.colorPrimaryGray80
                            )

                        }
                    }
                },
                toggleEnabled = false
            )
        )
    }
    // The list is new on each call, so callers may change it without affecting the menu items.
    return entityList
}
