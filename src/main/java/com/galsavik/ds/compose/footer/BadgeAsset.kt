/*
 * Holds one badge asset; every field has a default, so BadgeAsset() gives type "img" and default
 * props.
 */
package com.galsavik.ds.compose.footer

data class BadgeAsset(
    val type: String = "img",
    val key: String? = null,
    val ref: String? = null,
    val props: BadgeAssetProp = BadgeAssetProp(),
) {
    override fun toString(): String {
        return "BadgeAsset(type=$type, key=$key, ref=$ref, props=$props)"
    }
}
