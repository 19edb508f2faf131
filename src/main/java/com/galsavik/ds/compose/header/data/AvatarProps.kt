package com.galsavik.ds.compose.header.data

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize

/**
 * Data class that encapsulates all properties needed to render an avatar.
 */
data class AvatarProps(
    var kind: AvatarKind = AvatarKind.Default,
    var size: AvatarSize = AvatarSize.xSmall,
    var image: Any? = R.drawable.ic_jds_profile, // Defaults to a drawable resource id
    var initials: String = "",
    var disabled: Boolean = false,
    var onClick: (() -> Unit)?
)
