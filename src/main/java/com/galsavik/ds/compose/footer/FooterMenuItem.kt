/*
 * Mutable model for one footer link: a drawable resource id and label text, both with defaults.
 */
package com.galsavik.ds.compose.footer

import com.galsavik.ds.compose.R

data class FooterMenuItem(
    var icon: Int = R.drawable.ic_jds_favorite, var label: String = "Quick Link1 "
)
