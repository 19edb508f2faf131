/*
 * Maps each badge size to its spacing tokens and its label style. The enum holds dimension
 * resource ids, not pixel values, so the actual sizes come from the design system's resources.
 */
package com.galsavik.ds.compose.badges

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * The sizes of a NORMAL [JDSBadge]: corner radius, padding, icon size and the gap between icon
 * and label are dimension resource ids; the label style grows with the size.
 */
enum class BadgeSize(
    val key: Int,
    val value: String,
    @DimenRes val borderRadius: Int,
    @DimenRes val horizontalPadding: Int,
    @DimenRes val verticalPadding: Int,
    @DimenRes val iconTextPadding: Int,
    @DimenRes val iconSize: Int,
) {
    /**
     * key counts from 1 while the ordinal counts from 0, so SMALL has key 1 and ordinal 0. value
     * is the lowercase name.
     */
    SMALL(1, "small", R.dimen.size_radius_small, R.dimen.size_spacing_xs, R.dimen.size_spacing_xxs, R.dimen.size_spacing_xxs, R.dimen.size_spacing_base),
    MEDIUM(2, "medium", R.dimen.size_radius_medium, R.dimen.size_spacing_s, R.dimen.size_spacing_xxs, R.dimen.size_spacing_xs, R.dimen.size_spacing_m),
    LARGE(3, "large", R.dimen.size_radius_large, R.dimen.size_spacing_base, R.dimen.size_spacing_xs, R.dimen.size_spacing_xs, R.dimen.size_spacing_l);

    /** Read on use, so it follows the typography of the current locale. */
    val textStyle: JDSTextStyle
        get() = when (this) {
            // All three styles are bold and go up one body step per badge size: Xxs, then Xs, then
            // S.
            SMALL -> TypographyManager.get().textBodyXxsBold()
            MEDIUM -> TypographyManager.get().textBodyXsBold()
            LARGE -> TypographyManager.get().textBodySBold()
        }
}
