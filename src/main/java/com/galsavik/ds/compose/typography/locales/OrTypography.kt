/*
 * Supplies every typography token that JDSTypography requires, using the noto_sans_oriya bold and
 * regular font resources, plus one monospace resource for code text. Every method follows the same
 * three steps: create a fresh JDSTextStyle, assign a newly built Compose TextStyle to its style
 * property, and return it. Nothing is cached or shared between calls, so each call allocates new
 * FontFamily and TextStyle objects. A caller that changes the returned object never affects later
 * calls. No call order is required, and any token can be requested at any time.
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
 * Holds no state, so one instance can serve any number of callers; the tokens vary only in font
 * resource, size, line height, letter spacing and underline.
 */
class OrTypography : JDSTypography{

    /**
     * All six heading tokens use the bold resource and the same -0.72sp tracking, and only size
     * and line height change; for example, 64sp text sits on a 68sp line, leaving 4sp of leading.
     */
    override fun textHeadingXl(): JDSTextStyle {
        // A new wrapper is built per call, so two calls to the same token return distinct objects.
        val style = JDSTextStyle()
        // The style is assigned after construction, so whatever default style JDSTextStyle() holds
        // is replaced before the object is returned.
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 64.sp,
            lineHeight = 68.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    override fun textHeadingL(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 48.sp,
            lineHeight = 52.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    override fun textHeadingM(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 40.sp,
            lineHeight = 44.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    override fun textHeadingS(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 32.sp,
            lineHeight = 36.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    /**
     * From this size down, the gap between line height and size widens: 24sp text on 32sp lines
     * leaves 8sp, against 4sp for the larger headings.
     */
    override fun textHeadingXs(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    override fun textHeadingXxs(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.72).sp,
        )
        return style
    }

    /**
     * Body L and M pair a regular-weight token with a bold twin that has identical metrics, so
     * swapping between them changes only the font resource and never the layout height.
     */
    override fun textBodyL(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp,
        )
        return style
    }

    override fun textBodyLBold(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp,
        )
        return style
    }

    override fun textBodyMBold(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp,
        )
        return style
    }

    override fun textBodyM(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp,
        )
        return style
    }

    /**
     * Body S and all smaller body tokens omit letterSpacing, which leaves it TextUnit.Unspecified;
     * the spacing then comes from any style this one is merged with, or from the default.
     */
    override fun textBodySBold(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return style
    }

    override fun textBodyS(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return style
    }
    /**
     * At 14sp on a 16sp line, only 2sp of leading remains, so text at this size is set much
     * tighter than Body S (16sp on 24sp).
     */
    override fun textBodyXsBold(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return style
    }

    override fun textBodyXs(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return style
    }
    /**
     * Shares its 16sp line height with Body Xs, so the 12sp and 14sp tokens occupy the same
     * vertical space per line.
     */
    override fun textBodyXxsBold(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return style
    }

    override fun textBodyXxs(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return style
    }

    /**
     * Has the same bold 12sp-on-16sp metrics as Body Xxs Bold, but adds the -0.12sp tracking that
     * the other small body tokens leave unset.
     */
    override fun textOverline(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = (-0.12).sp,
        )
        return style
    }

    /**
     * Builds a TextStyle with exactly the same values as Body S Bold, so the two tokens render
     * identically unless one of them is edited.
     */
    override fun textButton(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return style
    }
    /**
     * The only token whose font is not from the noto_sans_oriya resources; a medium-weight
     * monospace face is used at the Body Xxs size of 12sp on 16sp.
     */
    override fun textCode(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return style
    }

    /**
     * Uses the regular 16sp size of Body S but a 20sp line instead of 24sp, so list titles stack
     * 4sp tighter per line.
     */
    override fun textListTitle(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_regular)),
            fontSize = 16.sp,
            lineHeight = 20.sp,
        )
        return style
    }

    /**
     * Link tokens always use the bold resource plus an underline, whatever weight the matching
     * body token has. M and L keep the -0.12sp tracking of their body sizes.
     */
    override fun textBodyMLink(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline,
        )
        return style
    }

    override fun textBodyLLink(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = (-0.12).sp,
            textDecoration = TextDecoration.Underline,
        )
        return style
    }

    /**
     * As with Body S, no letterSpacing is set here, so only the underline and bold font
     * distinguish it from the plain body size.
     */
    override fun textBodySLink(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline,
        )
        return style
    }

    override fun textBodyXsLink(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return style
    }

    /**
     * The smallest link token mirrors Body Xxs Bold at 12sp on 16sp; unlike Overline, it adds no
     * tracking, only the underline.
     */
    override fun textBodyXxsLink(): JDSTextStyle {
        val style = JDSTextStyle()
        style.style = TextStyle(
            fontFamily = FontFamily(Font(R.font.noto_sans_oriya_bold)),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return style
    }
}
