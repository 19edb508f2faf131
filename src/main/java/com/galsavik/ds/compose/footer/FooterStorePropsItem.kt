/*
 * Holds one store entry's link text, target, new-tab flag, accessible label and badge asset; every
 * field has a default.
 */
package com.galsavik.ds.compose.footer

data class FooterStorePropsItem(
    val title: String = "",
    val href: String = "",
    val newTab: Boolean = false,
    val arialLabel: String = "",
    val badgeAsset: BadgeAsset = BadgeAsset()
)
