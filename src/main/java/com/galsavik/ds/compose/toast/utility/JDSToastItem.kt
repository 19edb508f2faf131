package com.galsavik.ds.compose.toast.utility

/**
 * Data class representing a Toast notification item.
 *
 * @property id
 * The unique identifier for the Toast.
 *
 * @property title
 * The title of the Toast message displayed to the user.
 *
 * @property description
 * An optional description that provides additional information about the Toast.
 *
 * @property icon
 * The type of prefix icon associated with the Toast. Defaults to [ToastPrefixType.ICON].
 *
 * @property iconDrawable
 * The icon represented as an integer resource. Default value is `0`.
 *
 * @property iconTintEnable
 * A flag that indicates if the icon has a tint enabled. Defaults to `true`.
 *
 * @property primaryCTA
 * The label of the primary call-to-action button (e.g., "Yes"). Default is an empty string.
 *
 * @property secondaryCTA
 * The label of the secondary call-to-action button (e.g., "No"). Default is an empty string.
 *
 * @property showClose
 * A flag to control the visibility of the close button. Defaults to `true`.
 *
 * @property onPrimaryClick
 * A callback that is invoked when the primary CTA is clicked.
 *
 * @property onSecondaryClick
 * A callback that is invoked when the secondary CTA is clicked.
 */
data class JDSToastItem(
    var id: Int,
    var title: String,
    var description: String = "",
    var icon: ToastPrefixType = ToastPrefixType.ICON,
    var iconDrawable: Any? = 0,
    var iconTintEnable: Boolean? = true,
    var primaryCTA: String = "",
    var secondaryCTA: String = "",
    var showClose: Boolean = true,
    var onPrimaryClick: (item: JDSToastItem) -> Unit = {},
    var onSecondaryClick: (item: JDSToastItem) -> Unit = {},
    val onClose: (item: JDSToastItem) -> Unit = {},
    val onShow: (item: JDSToastItem) -> Unit = {},
    val onUpdate: (item: JDSToastItem) -> Unit = {}
)
