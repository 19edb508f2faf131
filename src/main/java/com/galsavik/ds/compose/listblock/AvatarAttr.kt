/*
 * Bundles an avatar's kind, size, initials, image and click handler into one immutable value.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize

/**
 * All fields have defaults, so AvatarAttr() needs no arguments.
 */
data class AvatarAttr(
    val kind: AvatarKind = AvatarKind.Default,
    val size: AvatarSize = AvatarSize.Large,
    val initials: String = "WW",
    val image: Any = R.drawable.ic_jds_profile,
    val onClick: (() -> Unit)? = null,
)
