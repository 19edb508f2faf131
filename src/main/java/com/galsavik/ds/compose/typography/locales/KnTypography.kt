/*
 * Supplies a full set of text styles for Kannada script. Each override builds a new JDSTextStyle
 * and assigns a Compose TextStyle to its style property through apply. Every style except the code
 * style uses a Noto Sans Kannada font, in the regular or bold resource. The Link variants reuse
 * the bold font and add an underline, so link and bold text differ only in decoration. Body sizes
 * step 24, 18, 16, 14 and 12 sp from L to Xxs, and headings step 64 down to 16 sp with one fixed
 * tracking value. The class holds no state, so its methods can be called in any order.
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
 * Implements JDSTypography. Each method constructs a new JDSTextStyle and FontFamily on every
 * call, so callers get distinct instances even when the settings are equal.
 */
class KnTypography : JDSTypography {
    /**
     * Line height is 8 sp above the font size (24 over 32 sp). Tracking is -0.12 sp, the same
     * value the M body sizes use.
     */
    override fun textBodyL(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            letterSpacing = (-0.12).sp,
            lineHeight = 32.sp,
        )
    }

    override fun textBodyLBold(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.12).sp,
            lineHeight = 32.sp,
        )
    }

    /**
     * Matches textBodyLBold except for the underline. A size or spacing change in one should be
     * repeated in the other to keep bold and link text aligned.
     */
    override fun textBodyLLink(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 32.sp,
        )
    }

    override fun textBodyM(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            letterSpacing = (-0.12).sp,
            lineHeight = 24.sp,
        )
    }

    override fun textBodyMBold(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.12).sp,
            lineHeight = 24.sp,
        )
    }

    override fun textBodyMLink(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 24.sp,
        )
    }

    /**
     * From this size down no letterSpacing is set, so the TextStyle default applies instead of the
     * -0.12 sp used by the L and M body sizes.
     */
    override fun textBodyS(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            lineHeight = 24.sp,
        )
    }

    override fun textBodySBold(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            lineHeight = 24.sp,
        )
    }

    override fun textBodySLink(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            textDecoration = TextDecoration.Underline,
            lineHeight = 24.sp,
        )
    }

    /**
     * A 16 sp line height leaves 2 sp over the 14 sp font size, tighter than the 8 sp gap of the
     * larger body styles. Xxs uses the same 16 sp line height with a 12 sp font.
     */
    override fun textBodyXs(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            lineHeight = 16.sp,
        )
    }

    override fun textBodyXsBold(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            lineHeight = 16.sp,
        )
    }

    override fun textBodyXsLink(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            textDecoration = TextDecoration.Underline,
            lineHeight = 16.sp,
        )
    }

    override fun textBodyXxs(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            lineHeight = 16.sp,
        )
    }

    override fun textBodyXxsBold(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            lineHeight = 16.sp,
        )
    }

    override fun textBodyXxsLink(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            textDecoration = TextDecoration.Underline,
            lineHeight = 16.sp,
        )
    }

    /**
     * Uses the same size, bold font and line height as textBodySBold, but as a separate method, so
     * editing one does not change the other.
     */
    override fun textButton(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            lineHeight = 24.sp,
        )
    }

    /**
     * The only style that does not use a Kannada font; it loads the jet_brains_mono_medium
     * resource. It has the same 12 sp size and 16 sp line height as textBodyXxs.
     */
    override fun textCode(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
            lineHeight = 16.sp,
        )
    }

    /**
     * Headings use -0.72 sp tracking at every size, without scaling by font size. Line height is 4
     * sp above the font size, for example 48 over 52 sp.
     */
    override fun textHeadingL(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 48.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 52.sp,
        )
    }

    override fun textHeadingM(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 40.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 44.sp,
        )
    }

    override fun textHeadingS(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 36.sp,
        )
    }

    override fun textHeadingXl(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 64.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 68.sp,
        )
    }

    /**
     * Same size and line height as textBodyLBold (24 over 32 sp) but with the heading tracking of
     * -0.72 sp instead of -0.12 sp. Its 8 sp gap departs from the 4 sp gap of the larger headings.
     */
    override fun textHeadingXs(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 32.sp,
        )
    }

    /**
     * The smallest heading matches textBodySBold in size and 24 sp line height and differs only by
     * the -0.72 sp tracking.
     */
    override fun textHeadingXxs(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.72).sp,
            lineHeight = 24.sp,
        )
    }

    /**
     * Regular weight at 16 sp with a 20 sp line height, tighter than the 24 sp that textBodyS uses
     * at the same size.
     */
    override fun textListTitle(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_regular)),
            lineHeight = 20.sp,
        )
    }

    /**
     * Bold 12 sp with the body tracking of -0.12 sp. That spacing is the only difference from
     * textBodyXxsBold, which sets no letter spacing.
     */
    override fun textOverline(): JDSTextStyle = JDSTextStyle().apply {
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.noto_sans_kannada_bold)),
            letterSpacing = (-0.12).sp,
            lineHeight = 16.sp,
        )
    }
}
