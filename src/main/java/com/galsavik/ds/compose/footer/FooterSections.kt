package com.galsavik.ds.compose.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

// The footer's sections, drawn by the lazy-list item classes of this package (FooterLinkColumn1..5,
// BottomCopyRightSection, ConnectWithUsSection, DownloadTheAppSection).

/** One column of quick links: the first item is the column's heading, the rest are its links. */
@Composable
internal fun HeadingItem(links: ArrayList<FooterMenuItem>) {
    // Spacing is resolved from dimension resources during composition, with size s between rows
    // here.
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_spacing_s))) {
        // Only index 0 gets the bold style, and every row draws item.icon at size S, so the
        // heading row shows an icon too.
        links.forEachIndexed { index, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                JDSIcon(size = IconSize.S, iconData = item.icon)
                JDSText(
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.size_spacing_xs)),
                    text = item.label,
                    style = if (index == 0) TypographyManager.get().textBodySBold() else TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimaryGray100
                )
            }
        }
    }
}

/** Logo and copyright line, then the legal links, each opening its address. */
@Composable
internal fun BottomCopyRightFooter(logo: Int, copyright: String, bottomLinks: ArrayList<LinkType>) {
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_spacing_s))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo is a drawable resource id passed as ic, with no colour given, and is drawn
            // at the larger L size.
            JDSIcon(size = IconSize.L, color = null, ic = logo)
            JDSText(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.size_spacing_s)),
                text = copyright,
                style = TypographyManager.get().textBodyXs(),
                color = JdsTheme.colors.colorPrimaryGray80
            )
        }
        // The legal links sit under the logo row in the same column. A link with an empty href is
        // shown but cannot be clicked.
        bottomLinks.forEach { FooterLink(it.title, it.href) }
    }
}

/** The social section: its title and one link per social address. */
@Composable
internal fun ConnectWithUsFooter(socialTitle: String, socialLinks: ArrayList<IconLinkType>) {
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_spacing_xs))) {
        SectionTitle(socialTitle)
        // Social links show the address itself as their text.
        socialLinks.forEach { FooterLink(it.link, it.link) }
    }
}

/** The app-store section: its title and one link per store, named by the store's title. */
@Composable
internal fun DownloadTheAppFooter(marketplaceTitle: String, marketPlaceStores: ArrayList<FooterStorePropsItem>) {
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_spacing_xs))) {
        SectionTitle(marketplaceTitle)
        // With an empty store list, only the section title is drawn.
        marketPlaceStores.forEach { FooterLink(it.title, it.href) }
    }
}

/**
 * Shared heading for the social and app-store sections. It uses the same bold body style as the
 * first item of a links column.
 */
@Composable
private fun SectionTitle(title: String) = JDSText(
    text = title,
    style = TypographyManager.get().textBodySBold(),
    color = JdsTheme.colors.colorPrimaryGray100
)

/** A link of the footer; an empty address makes it plain text. */
@Composable
private fun FooterLink(title: String, href: String) {
    // The handler is read during composition, so the click lambda opens the address through the
    // handler of this composition.
    val uriHandler = LocalUriHandler.current
    JDSText(
        modifier = if (href.isEmpty()) Modifier else Modifier.clickable { uriHandler.openUri(href) },
        text = title,
        style = TypographyManager.get().textBodyXs(),
        color = JdsTheme.colors.colorPrimary60
    )
}
