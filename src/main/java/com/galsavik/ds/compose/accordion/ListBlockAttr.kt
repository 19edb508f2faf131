/*
 * Holds the settings for one list block as an immutable data class; callers change fields with
 * copy() and instances compare by value.
 */
package com.galsavik.ds.compose.accordion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixNone
import com.galsavik.ds.compose.listblock.PrefixProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.listblock.SuffixProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment

/**
 * Every field has a default, so ListBlockAttr() is valid; the section blocks and the click handler
 * default to null, and children and top default to slots that draw nothing.
 */
data class ListBlockAttr(
    val spacing: Spacing = Spacing.M,
    val title: String = "",
    val prefix: PrefixProvider = PrefixNone(),
    val suffix: SuffixProvider = SuffixNone(),
    val captionBlock: MainSectionAttr? = null,
    val titleBlock: MainSectionAttr? = null,
    val helperBlock: MainSectionAttr? = null,
    val children: @Composable (modifier: Modifier) -> Unit = {},
    val top: @Composable (modifier: Modifier) -> Unit = {},
    val verticalAlignment: VerticalAlignment = VerticalAlignment.MIDDLE,
    val onAccordionClick: (() -> Unit)? = null
)
