/*
 * Supplies one complete set of text styles for the JDSTypography contract, one method per named
 * role, each returning a JDSTextStyle whose style property holds a Compose TextStyle. Every method
 * follows the same steps: create an empty JDSTextStyle, assign a TextStyle built from a font
 * resource, font size, line height and, for some roles, letter spacing or underline, then return
 * it. No state is shared between methods or calls, so the methods can be called in any order and
 * each call yields a fresh object.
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
 * Holds no fields, so an instance is cheap to create and any number of instances return identical
 * values for the same role.
 */
class HiTypography : JDSTypography {

    /**
     * Regular body text at its largest size. The -0.12sp tracking is about -0.5% of the 24sp font
     * size, and the 32sp line height adds 8sp of leading.
     */
    override fun textBodyL(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        // The style is assigned after construction rather than passed in, so JDSTextStyle must
        // expose style as a writable property; a caller that mutates the returned object affects
        // only its own copy.
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp
        )
        return typographyStyle
    }

    /**
     * Same metrics as textBodyL; only the font resource changes from regular to bold, so the two
     * stay aligned if a size is edited in both places.
     */
    override fun textBodyLBold(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp
        )
        return typographyStyle
    }

    /**
     * The Link variants repeat their Bold sibling and add only TextDecoration.Underline; any
     * change to a Bold size should be mirrored in its Link method.
     */
    override fun textBodyLLink(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline
        )
        return typographyStyle
    }

    /**
     * Medium body size keeps the same -0.12sp tracking as the large size, which at 18sp is about
     * -0.67% rather than -0.5%.
     */
    override fun textBodyM(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp
        )
        return typographyStyle
    }

    override fun textBodyMBold(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp
        )
        return typographyStyle
    }

    override fun textBodyMLink(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline
        )
        return typographyStyle
    }

    /**
     * From this size down the body styles set no letterSpacing, so TextStyle leaves it unspecified
     * and the value comes from whatever style this is merged with or the platform default.
     */
    override fun textBodyS(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        // A 16sp font on a 24sp line gives a 1.5 ratio, looser than the 1.33 ratio of the large
        // body size.
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        return typographyStyle
    }

    override fun textBodySBold(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        return typographyStyle
    }

    override fun textBodySLink(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline
        )
        return typographyStyle
    }

    /**
     * Extra-small body text uses a tight 16sp line for a 14sp font, leaving only 2sp of leading.
     */
    override fun textBodyXs(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 14.sp,
            lineHeight = 16.sp
        )
        return typographyStyle
    }

    override fun textBodyXsBold(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 14.sp,
            lineHeight = 16.sp
        )
        return typographyStyle
    }

    override fun textBodyXsLink(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline
        )
        return typographyStyle
    }

    /**
     * At 12sp the 16sp line height matches the extra-small size, so both sizes occupy the same
     * vertical rhythm.
     */
    override fun textBodyXxs(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
        return typographyStyle
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
        return typographyStyle
    }

    override fun textBodyXxsLink(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline
        )
        return typographyStyle
    }

    /**
     * Values are identical to textBodySBold; the role is kept separate so either can change
     * without affecting the other.
     */
    override fun textButton(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        return typographyStyle
    }

    /**
     * The only role that uses the jet_brains_mono_medium resource instead of a Noto Sans font; its
     * metrics match textBodyXxs.
     */
    override fun textCode(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
        return typographyStyle
    }

    /**
     * Headings are all bold and share a fixed -0.72sp tracking rather than one scaled to size.
     */
    override fun textHeadingL(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        // The trailing comma after letterSpacing is allowed by Kotlin; line height here is font
        // size plus 4sp (48 to 52), the pattern shared by L, M, S and Xl.
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 48.sp,
            lineHeight = 52.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    override fun textHeadingM(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 40.sp,
            lineHeight = 44.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    override fun textHeadingS(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 32.sp,
            lineHeight = 36.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    /**
     * Largest heading: 64sp on a 68sp line, with the same -0.72sp tracking, which is about -1.1%
     * of the size.
     */
    override fun textHeadingXl(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 64.sp,
            lineHeight = 68.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    override fun textHeadingXs(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    /**
     * Matches textBodySBold in size and line height (16sp on 24sp); it differs only by the -0.72sp
     * tracking, which is -4.5% of the size and much tighter than any body style.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.72).sp,
        )
        return typographyStyle
    }

    /**
     * Regular weight with a 20sp line for a 16sp font, tighter than textBodyS at the same size.
     */
    override fun textListTitle(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_regular)),
            fontSize = 16.sp,
            lineHeight = 20.sp
        )
        return typographyStyle
    }

    /**
     * Bold 12sp on a 16sp line with the body styles' -0.12sp tracking rather than the headings'
     * -0.72sp.
     */
    override fun textOverline(): JDSTextStyle {
        val typographyStyle = JDSTextStyle()
        typographyStyle.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = (-0.12).sp,
        )
        return typographyStyle
    }

}
