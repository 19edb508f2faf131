/*
 * Bundles everything a content block size decides: the nested badge and button sizes, four spacing
 * tokens and two text styles. Choosing one size therefore sets the whole block consistently. The
 * text styles are computed on each read, while the other values are fixed per entry.
 */
package com.galsavik.ds.compose.contentBlock

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.badges.BadgeSize
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * The sizes of a [JDSContentBlock], smallest first: gaps (dimension resource ids), the caption
 * badge and button sizes, and the title and description styles.
 */
enum class ContentBlockSize(
    val badgeSize: BadgeSize,
    val buttonSize: ButtonSize,
    @DimenRes val headerBottomPaddingResId: Int,
    @DimenRes val descriptionTopPaddingResId: Int,
    @DimenRes val childrenTopPaddingResId: Int,
    @DimenRes val buttonTopPaddingResId: Int,
) {
    /**
     * Each step uses the next badge size, but XS and S share the MEDIUM button. Spacing ids grow
     * by one or two tokens per step, for example the header padding goes xs, s, base.
     */
    XXS(BadgeSize.SMALL, ButtonSize.SMALL, R.dimen.size_spacing_xs, R.dimen.size_spacing_xxs, R.dimen.size_spacing_s, R.dimen.size_spacing_s),
    XS(BadgeSize.MEDIUM, ButtonSize.MEDIUM, R.dimen.size_spacing_s, R.dimen.size_spacing_xs, R.dimen.size_spacing_base, R.dimen.size_spacing_m),
    S(BadgeSize.LARGE, ButtonSize.MEDIUM, R.dimen.size_spacing_base, R.dimen.size_spacing_s, R.dimen.size_spacing_m, R.dimen.size_spacing_l);

    /** Read on use, so it follows the typography of the current locale. */
    val titleTextStyle: JDSTextStyle
        get() = when (this) {
            // The title moves from a bold body style at XXS to heading styles at XS and S.
            XXS -> TypographyManager.get().textBodySBold()
            XS -> TypographyManager.get().textHeadingXxs()
            S -> TypographyManager.get().textHeadingXs()
        }

    /**
     * Description styles go up one body size per block size, from Xs to M. Like the title, they
     * are fetched from TypographyManager on each access.
     */
    val descriptionTextStyle: JDSTextStyle
        get() = when (this) {
            XXS -> TypographyManager.get().textBodyXs()
            XS -> TypographyManager.get().textBodyS()
            S -> TypographyManager.get().textBodyM()
        }
}
