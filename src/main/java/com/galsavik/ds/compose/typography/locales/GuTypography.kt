/*
 * Implements each JDSTypography text role as a Compose TextStyle that draws from the bundled Noto
 * Sans Gujarati regular or bold font resources; the code role is the one exception. Every method
 * takes the same three steps: create an empty JDSTextStyle, build a FontFamily holding a single
 * font, then assign a TextStyle to the style property before returning it. Nothing is cached or
 * shared between calls, so each call returns new objects, and a caller may change one result
 * without touching any other. All sizes are in sp, so they scale with the user's font-size
 * setting.
 */
package com.galsavik.ds.compose.typography.locales

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * Headings all use the bold file and the same -0.72 sp tracking. Body roles use -0.12 sp at the L
 * and M sizes and set no spacing from S downward. Within one body size, the Bold and Link variants
 * differ only by the underline.
 */
class GuTypography : JDSTypography {
    /**
     * This is the largest heading: 64 sp glyphs on a 68 sp line leave 4 sp of leading, the
     * smallest line-height-to-size ratio in the class.
     */
    override fun textHeadingXl(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        // The bold file is registered as FontWeight.Normal. Because it is the family's only font,
        // a TextStyle that sets no weight resolves to it, and the text renders bold from the file
        // itself.
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        // A negative letterSpacing pulls glyphs 0.72 sp closer together. Every heading uses the
        // same absolute value, so the effect is relatively stronger at 16 sp than at 64 sp.
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 64.sp,
            lineHeight = 68.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    /**
     * 48 sp text on a 52 sp line keeps the same 4 sp of leading as the XL heading.
     */
    override fun textHeadingL(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 48.sp,
            lineHeight = 52.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    override fun textHeadingM(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 40.sp,
            lineHeight = 44.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    /**
     * 32 sp on 36 sp is the last heading size with only 4 sp of extra line height.
     */
    override fun textHeadingS(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 32.sp,
            lineHeight = 36.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    /**
     * From this size down, the leading widens: 24 sp text sits on a 32 sp line, 8 sp taller,
     * against 4 sp for the larger headings.
     */
    override fun textHeadingXs(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    /**
     * 16 sp on a 24 sp line matches textBodyS and textButton in size and height, but this style
     * adds the heading tracking of -0.72 sp.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = -0.72.sp,
        )
        return textStyle
    }

    /**
     * This is the regular-weight body style at 24 sp. Its Bold and Link siblings below repeat
     * these exact metrics, so a change to size, line height or spacing here has to be repeated
     * there to keep the set aligned.
     */
    override fun textBodyL(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = -0.12.sp,
        )
        return textStyle
    }

    /**
     * The only difference from textBodyL is the font resource, the bold file instead of the
     * regular one.
     */
    override fun textBodyLBold(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = -0.12.sp,
        )
        return textStyle
    }

    /**
     * A link style is the bold file plus TextDecoration.Underline; apart from the decoration it
     * equals textBodyLBold.
     */
    override fun textBodyLLink(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = -0.12.sp,
            textDecoration = TextDecoration.Underline,
        )
        return textStyle
    }

    /**
     * 18 sp text on a 24 sp line, still with the -0.12 sp body tracking used at the L and M sizes.
     */
    override fun textBodyM(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = -0.12.sp,
        )
        return textStyle
    }

    override fun textBodyMBold(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = -0.12.sp,
        )
        return textStyle
    }

    /**
     * Same as textBodyMBold with an underline added.
     */
    override fun textBodyMLink(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = -0.12.sp,
            textDecoration = TextDecoration.Underline,
        )
        return textStyle
    }

    /**
     * No letterSpacing is passed, so it stays unspecified. When this style is merged with another,
     * the other style's spacing can apply; otherwise the font's own default spacing is used.
     */
    override fun textBodyS(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return textStyle
    }

    override fun textBodySBold(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return textStyle
    }

    /**
     * This is the bold, underlined form of the 16 sp body style, and like it sets no
     * letterSpacing.
     */
    override fun textBodySLink(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline,
        )
        return textStyle
    }

    /**
     * 14 sp text on a 16 sp line leaves only 2 sp of leading, the tightest among the body sizes.
     */
    override fun textBodyXs(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return textStyle
    }

    override fun textBodyXsBold(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return textStyle
    }

    override fun textBodyXsLink(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return textStyle
    }

    /**
     * 12 sp text keeps the same 16 sp line height as the XS body styles, so the smaller size gets
     * 4 sp of leading instead of 2 sp.
     */
    override fun textBodyXxs(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return textStyle
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return textStyle
    }

    /**
     * The underlined bold form of the 12 sp body style. It shares its metrics with textCode,
     * textOverline and the other XXS styles.
     */
    override fun textBodyXxsLink(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return textStyle
    }

    /**
     * This is the only role not drawn from a Gujarati font resource. It uses
     * jet_brains_mono_medium, registered as Normal weight, at 12 sp on a 16 sp line.
     */
    override fun textCode(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.jet_brains_mono_medium, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return textStyle
    }

    /**
     * The overline is bold at 12 sp on a 16 sp line. Unlike the other 12 sp styles, it carries the
     * -0.12 sp body tracking.
     */
    override fun textOverline(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = -0.12.sp,
        )
        return textStyle
    }

    /**
     * Regular weight, 16 sp on a 20 sp line, with no letterSpacing. It is the only style with a 20
     * sp line height.
     */
    override fun textListTitle(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_regular, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 20.sp,

            )

        return textStyle
    }

    /**
     * Its metrics currently equal textBodySBold. Because it is a separate role, it can diverge
     * from that style without affecting body text.
     */
    override fun textButton(): JDSTextStyle {
        val textStyle = JDSTextStyle()
        val fontFamily = FontFamily(
            Font(
                R.font.noto_sans_gujarati_bold, FontWeight.Normal
            ),
        )
        textStyle.style = TextStyle(
            fontFamily = fontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return textStyle
    }
}
