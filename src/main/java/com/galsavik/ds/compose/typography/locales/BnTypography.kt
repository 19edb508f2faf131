/*
 * Supplies Compose text styles for every slot of the JDSTypography contract, built from the
 * noto_sans_bengali_regular and noto_sans_bengali_bold font resources, plus a monospace font for
 * code. Each override wraps a new TextStyle in a new JDSTextStyle by assigning its style property
 * inside apply. No state is shared or cached between calls, so the calls can come in any order.
 * Callers get the style only through the JDSTypography interface, so the slot names and return
 * type are fixed by that contract.
 */
package com.galsavik.ds.compose.typography.locales

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * Has no fields and no constructor logic, so instances differ only by identity; every method
 * rebuilds its FontFamily and TextStyle on each call.
 */
class BnTypography: JDSTypography {
    /**
     * Regular weight for the largest body size: 24sp text on a 32sp line leaves 8sp of spacing,
     * and -0.12sp tracking tightens glyphs slightly.
     */
    override fun textBodyL(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Any parameter left out here, such as fontWeight or color, stays TextUnit.Unspecified
            // or null in Compose. It is then resolved by merging with the surrounding style, not
            // set by this class.
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    }

    /**
     * Bold variants get their weight from the bold font file rather than a fontWeight value, so
     * the size, line height and tracking stay identical to the regular slot.
     */
    override fun textBodyLBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    }

    /**
     * Each Link slot is its Bold slot with TextDecoration.Underline added; changing a Bold slot's
     * metrics without its Link twin makes the two drift apart.
     */
    override fun textBodyLLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * Medium body keeps the -0.12sp tracking of the large size at 18sp on a 24sp line, a 6sp gap.
     */
    override fun textBodyM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    }

    override fun textBodyMBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    }

    override fun textBodyMLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * From size S down, letterSpacing is omitted, so tracking is left unspecified instead of the
     * -0.12sp used by sizes L and M.
     */
    override fun textBodyS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
        }
    }

    override fun textBodySBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
        }
    }

    override fun textBodySLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * Xs keeps a 16sp line for 14sp text, a tighter 2sp gap than the larger body sizes.
     */
    override fun textBodyXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 14.sp,
                lineHeight = 16.sp,
            )
        }
    }

    override fun textBodyXsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 14.sp,
                lineHeight = 16.sp,
            )
        }
    }

    override fun textBodyXsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * Xxs shares the 16sp line height of Xs while dropping to 12sp text, so both sizes share one
     * line height.
     */
    override fun textBodyXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
    }

    override fun textBodyXxsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * Same font, size and line height as textBodySBold, with no underline and no tracking.
     */
    override fun textButton(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
        }
    }

    /**
     * Differs from every other slot in using the jet_brains_mono_medium font instead of either
     * noto_sans_bengali resource; the metrics match the Xxs body size.
     */
    override fun textCode(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
    }

    /**
     * All headings use the bold font and a fixed -0.72sp tracking; because the value is absolute,
     * it is 1.5% of the 48sp size here but 4.5% at the 16sp Xxs heading.
     */
    override fun textHeadingL(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 48.sp,
                lineHeight = 52.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    override fun textHeadingM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 40.sp,
                lineHeight = 44.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    override fun textHeadingS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 32.sp,
                lineHeight = 36.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    override fun textHeadingXl(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 64.sp,
                lineHeight = 68.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    /**
     * Breaks the size-plus-4 line height followed by L (48 to 52), M (40 to 44), S (32 to 36) and
     * Xl (64 to 68). At 24sp it uses a 32sp line, matching textBodyL.
     */
    override fun textHeadingXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    /**
     * At 16sp on a 24sp line it matches textBodySBold's metrics; only the -0.72sp heading tracking
     * sets it apart.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    }

    /**
     * The only slot with a 20sp line height; it uses regular weight at 16sp, so it sits 4sp
     * tighter than textBodyS.
     */
    override fun textListTitle(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_regular)),
                fontSize = 16.sp,
                lineHeight = 20.sp,
            )
        }
    }

    /**
     * Matches textBodyXxsBold in font, size and line height, and adds the -0.12sp tracking that
     * the body Xxs slots leave unspecified.
     */
    override fun textOverline(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bengali_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    }

}
