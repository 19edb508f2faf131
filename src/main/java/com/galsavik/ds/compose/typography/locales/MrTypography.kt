/*
 * Builds the text styles for one locale of the design system's typography: each override returns a
 * new JDSTextStyle whose style is a fresh Compose TextStyle built from a font resource, a size, a
 * line height and sometimes letter spacing and an underline. No state is kept between calls, so
 * callers may call the methods in any order. Every call allocates a new style and FontFamily. Any
 * TextStyle field left unset here, such as color or fontWeight, stays at its unspecified default
 * for the caller or theme to fill in.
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
 * Weight is chosen only by picking the regular or bold Noto Sans file; fontWeight is never set, so
 * each single-font FontFamily declares the default normal weight even for the bold file.
 */
class MrTypography : JDSTypography {

    /**
     * Body sizes step L 24, M 18, S 16, Xs 14, Xxs 12 sp. Only L and M carry letter spacing:
     * -0.12sp, which is 0.5% of 24sp and about 0.67% of 18sp. All values are in sp, so they scale
     * with the user's font-size setting.
     */
    override fun textBodyL(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    override fun textBodyLBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    /**
     * Each Link variant repeats its Bold sibling field for field and adds only the underline, so a
     * size change must be made in all three methods of a tier.
     */
    override fun textBodyLLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 24.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    override fun textBodyM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    override fun textBodyMBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    override fun textBodyMLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 18.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }

    /**
     * With letterSpacing omitted, S and smaller tiers fall back to TextStyle's unspecified spacing
     * rather than inheriting -0.12sp from the larger tiers.
     */
    override fun textBodyS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodySBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodySLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 16.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp

            )
        }
    }

    /**
     * The line height of 16sp is only 2sp above the 14sp size, while the Xxs tier keeps the same
     * 16sp for 12sp text.
     */
    override fun textBodyXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 14.sp,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 14.sp,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    /**
     * Same font, size and line height as textBodySBold, but built separately, so editing one does
     * not change the other.
     */
    override fun textButton(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
    }

    /**
     * The only style that uses the monospaced font instead of Noto Sans. It matches the Xxs body
     * size and line height, 12sp over 16sp, with no spacing adjustment.
     */
    override fun textCode(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }

    /**
     * For L, M, S and Xl the line height is the font size plus 4sp, for example 48 becomes 52 and
     * 64 becomes 68. Every heading uses -0.72sp letter spacing, which is 1.5% of 48sp.
     */
    override fun textHeadingL(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 48.sp,
                lineHeight = 52.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    override fun textHeadingM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 40.sp,
                lineHeight = 44.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    override fun textHeadingS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 32.sp,
                lineHeight = 36.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    override fun textHeadingXl(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 64.sp,
                lineHeight = 68.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    /**
     * Breaks the plus-4 rule: 24sp text gets a 32sp line, the same metrics as textBodyL but with
     * bold and the heading spacing of -0.72sp instead of -0.12sp.
     */
    override fun textHeadingXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    /**
     * At 16sp, the fixed -0.72sp spacing is 4.5% of the size, far tighter relative to size than on
     * the larger headings. The line height is 24sp, matching textBodyS.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.72).sp
            )
        }
    }

    /**
     * Uses the regular font at the S body size, but with a 20sp line height instead of 24sp.
     */
    override fun textListTitle(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 20.sp
            )
        }
    }

    /**
     * Bold 12sp over a 16sp line, with the same -0.12sp spacing as the larger body tiers.
     */
    override fun textOverline(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp
            )
        }
    }
}
