/*
 * Builds the default list-block row for a menu title: the given text as a bold extra-small gray
 * label, followed by a medium tertiary chevron-right button with empty text, so it shows only the
 * icon.
 */
@file:JvmName("MenuItemKt")

package com.galsavik.ds.compose.header.data

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.accordion.ListBlockAttr
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

fun listBlockItem(
    titleElement: String
): ListBlockAttr {
    // The label lambda reads TypographyManager and JdsTheme only when it is composed, not when
    // listBlockItem runs; the id is empty and the chevron's onClick is a no-op.
    val listBlockDefaultItem = ListBlockAttr(
        id = "",
        titleElement = MainSectionAttr(
            label = {
                JDSText(
                    text = titleElement,
                    style = TypographyManager.get().textBodyXsBold(),
                    color = JdsTheme.colors.colorPrimaryGray100
                )
            },
        ),
        suffixButtonElement = SuffixButtonProvider(
            buttonAttr = ButtonAttr(
                buttonType = ButtonType.TERTIARY,
                onClick = {},
                drawableResourceId = R.drawable.ic_jds_chevron_right,
                text = "",
                buttonSize = ButtonSize.MEDIUM
            )
        )
    )
    return listBlockDefaultItem
}
