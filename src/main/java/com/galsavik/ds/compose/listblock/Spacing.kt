/*
 * Pure data: each list block size from XS to L holds five spacing dimension resource ids, which
 * callers resolve to pixels.
 */
package com.galsavik.ds.compose.listblock

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R

/**
 * The spacing of a [JDSListBlock], as dimension resource ids: between the parts of the main
 * section (side by side and stacked), between sections, around the prefix and suffix, and above
 * and below the block. Each step up uses the next spacing token.
 */
enum class Spacing(
    @DimenRes val amongMainSectionHorizontal: Int,
    @DimenRes val amongMainSectionVertical: Int,
    @DimenRes val betweenSections: Int,
    @DimenRes val prefixAndSuffix: Int,
    @DimenRes val topAndBottom: Int,
) {
    /**
     * XS uses the smallest step, xxs, for both the stacked gap and the gap between sections, while
     * the prefix and suffix get s.
     */
    XS(R.dimen.size_spacing_xs, R.dimen.size_spacing_xxs, R.dimen.size_spacing_xxs, R.dimen.size_spacing_s, R.dimen.size_spacing_xs),
    S(R.dimen.size_spacing_s, R.dimen.size_spacing_xxs, R.dimen.size_spacing_xs, R.dimen.size_spacing_base, R.dimen.size_spacing_s),
    M(R.dimen.size_spacing_base, R.dimen.size_spacing_xs, R.dimen.size_spacing_s, R.dimen.size_spacing_m, R.dimen.size_spacing_base),
    /**
     * L keeps M's stacked gap (xs) and M's prefix and suffix gap (m), so only three of its five
     * values grow over M.
     */
    L(R.dimen.size_spacing_m, R.dimen.size_spacing_xs, R.dimen.size_spacing_base, R.dimen.size_spacing_m, R.dimen.size_spacing_m)
}
