/*
 * Supplies the Telugu set of the JDSTypography text roles: each override builds a new JDSTextStyle
 * and assigns a freshly constructed Compose TextStyle to its style property. The weight comes from
 * loading either the regular or the bold Noto Sans Telugu font file, not from setting fontWeight,
 * and only the code role uses a JetBrains Mono file. Link variants repeat their base size and add
 * the bold file plus an underline. No state is shared between calls, so the methods can be called
 * in any order, and changing one returned object does not affect later results.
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
 * Holds no fields; sizes come in pairs of font size and line height in sp, and any property not
 * named in a TextStyle is left unspecified.
 */
class TeTypography : JDSTypography {
    /**
     * Largest body size: 24sp text on a 32sp line, which leaves 8sp of leading. The slight -0.12sp
     * tracking is shared only by the L and M body sizes.
     */
    override fun textBodyL(): JDSTextStyle {
        return JDSTextStyle().apply {
            // The Font and FontFamily are built again on every call rather than kept in a field.
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                letterSpacing = (-0.12).sp,
                lineHeight = 32.sp
            )
        }
    }

    /**
     * Same metrics as textBodyL. Only the font file differs, so the bold look comes from the
     * noto_sans_telugu_bold glyphs while fontWeight stays unset.
     */
    override fun textBodyLBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.12).sp,
                lineHeight = 32.sp
            )
        }
    }

    /**
     * Bold variant plus underline. Keep its size, tracking and line height in step with
     * textBodyLBold when either one changes.
     */
    override fun textBodyLLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 32.sp
            )
        }
    }

    /**
     * 18sp on a 24sp line, a 1.33 ratio that matches the 24/32 of the L size.
     */
    override fun textBodyM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                letterSpacing = (-0.12).sp,
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodyMBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.12).sp,
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodyMLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp
            )
        }
    }

    /**
     * From the S size downward, letterSpacing is left unspecified instead of -0.12sp.
     */
    override fun textBodyS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodySBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                lineHeight = 24.sp
            )
        }
    }

    override fun textBodySLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp
            )
        }
    }

    /**
     * 14sp on a 16sp line gives only 2sp of leading, a ratio of about 1.14, which is tighter than
     * the larger body sizes. The Xxs styles reuse the same 16sp line for 12sp text.
     */
    override fun textBodyXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                lineHeight = 16.sp
            )
        }
    }

    override fun textBodyXxsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    /**
     * Its values match textBodySBold exactly: 16sp, the bold file and a 24sp line. They are
     * separate methods, so editing one does not change the other.
     */
    override fun textButton(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                lineHeight = 24.sp
            )
        }
    }

    /**
     * The only style not drawn from Noto Sans Telugu. It uses a medium-weight monospaced file at
     * 12sp on a 16sp line.
     */
    override fun textCode(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
                lineHeight = 16.sp
            )
        }
    }

    /**
     * Every heading uses the bold file and a fixed -0.72sp tracking. Because the tracking is
     * absolute, it is about 1.5% of 48sp here but 4.5% of 16sp in textHeadingXxs.
     */
    override fun textHeadingL(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 48.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 52.sp
            )
        }
    }

    /**
     * Headings L, M, S and Xl set line height to font size plus 4sp, here 40sp becoming 44sp.
     */
    override fun textHeadingM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 40.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 44.sp
            )
        }
    }

    override fun textHeadingS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 32.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 36.sp
            )
        }
    }

    /**
     * Methods are in alphabetical order, so Xl follows S even though it is the largest size: 64sp
     * on a 68sp line.
     */
    override fun textHeadingXl(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 64.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 68.sp
            )
        }
    }

    /**
     * Breaks the plus-4sp pattern with 24sp on a 32sp line. That is the same size and line height
     * as textBodyL, differing only in font file and tracking.
     */
    override fun textHeadingXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 32.sp
            )
        }
    }

    /**
     * 16sp on a 24sp line, matching textBodySBold and textButton except for the -0.72sp tracking.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.72).sp,
                lineHeight = 24.sp
            )
        }
    }

    /**
     * Same size and font file as textBodyS, but with a 20sp line height instead of 24sp, so list
     * titles sit 4sp tighter per line.
     */
    override fun textListTitle(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_regular)),
                lineHeight = 20.sp
            )
        }
    }

    /**
     * Bold 12sp on a 16sp line like textBodyXxsBold, but with the -0.12sp body tracking that the
     * Xxs body styles leave unset.
     */
    override fun textOverline(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.noto_sans_telugu_bold)),
                letterSpacing = (-0.12).sp,
                lineHeight = 16.sp
            )
        }
    }
}
