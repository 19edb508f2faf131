/*
 * Supplies a fixed set of Compose text styles by implementing JDSTypography, with one method per
 * named token. Each method creates a fresh JDSTextStyle, assigns it a TextStyle built from a font
 * resource, a size and a line height (plus letter spacing or underline for some tokens), and
 * returns it. No state is kept between calls, so the methods can be called in any order and as
 * often as needed. Body, heading, list-title, button and overline tokens use the
 * noto_sans_malayalam regular or bold resources, while textCode uses jet_brains_mono_medium. Each
 * link variant repeats its bold sibling's values and adds an underline.
 */
package com.galsavik.ds.compose.typography.locales

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.galsavik.ds.compose.R.font
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * Holds no fields, so one instance can serve any number of callers. Every call allocates new
 * TextStyle and FontFamily objects rather than reusing cached ones.
 */
internal class MlTypography : JDSTypography {
    /**
     * Largest body tier: 24sp text on a 32sp line, with letter spacing of -0.015f * 8 = -0.12sp,
     * computed as a Float before conversion. Only the L and M body tiers set letter spacing.
     */
    override fun textBodyL(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        // Only the style property is set here. A change to this tier's size, spacing or line
        // height must also be made in textBodyLBold and textBodyLLink, which repeat the same
        // numbers.
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 24.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 32.sp,
        )
        return jdsTextStyle
    }

    /**
     * Identical to textBodyL except for the bold font resource.
     */
    override fun textBodyLBold(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 24.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 32.sp,
        )
        return jdsTextStyle
    }

    /**
     * Same values as textBodyLBold with an underline added, so links read as bold underlined text
     * at the same metrics as surrounding L body text.
     */
    override fun textBodyLLink(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 24.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 32.sp,
            textDecoration = TextDecoration.Underline,
        )
        return jdsTextStyle
    }

    /**
     * M tier: 18sp on a 24sp line. The spacing is still -0.12sp because the multiplier is fixed at
     * 8 and is not tied to the font size.
     */
    override fun textBodyM(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 18.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyMBold(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 18.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyMLink(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 18.sp,
            letterSpacing = (-0.015f * 8).sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline,
        )
        return jdsTextStyle
    }

    /**
     * S tier: 16sp on a 24sp line, a 1.5 ratio. Because no letterSpacing argument is passed,
     * TextStyle keeps TextUnit.Unspecified, which Compose resolves from any style it is merged
     * with.
     */
    override fun textBodyS(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    override fun textBodySBold(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    override fun textBodySLink(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline,
        )
        return jdsTextStyle
    }

    /**
     * Xs tier: 14sp on a 16sp line, a much tighter ratio (about 1.14) than the S tier's 1.5.
     * Letter spacing is left unspecified here too.
     */
    override fun textBodyXs(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyXsBold(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyXsLink(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return jdsTextStyle
    }

    /**
     * Xxs tier: 12sp on a 16sp line, the smallest body size. Its bold and link variants keep these
     * same metrics.
     */
    override fun textBodyXxs(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyXxsBold(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }

    override fun textBodyXxsLink(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textDecoration = TextDecoration.Underline,
        )
        return jdsTextStyle
    }

    /**
     * Uses the same font, size and line height as textBodySBold (bold, 16sp on 24sp) with no
     * underline. Edits meant for both tokens have to be made in both places.
     */
    override fun textButton(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    /**
     * The only token that does not use a noto_sans_malayalam resource. Its 12sp size and 16sp line
     * height match the Xxs body tier.
     */
    override fun textCode(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.jet_brains_mono_medium)
            ),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }

    /**
     * Every heading uses the bold resource. Here -0.015 * 48 is a Double product, -0.72sp,
     * converted through the Double overload of sp.
     */
    override fun textHeadingL(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        // The 48 factor is fixed rather than taken from fontSize, so every heading gets -0.72sp,
        // from Xxs at 16sp to Xl at 64sp. Only for this 48sp size does that equal 1.5% of the font
        // size. L, M, S and Xl each set the line height 4sp above the font size: 52, 44, 36 and
        // 68.
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 48.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 52.sp,
        )
        return jdsTextStyle
    }

    override fun textHeadingM(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 40.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 44.sp,
        )
        return jdsTextStyle
    }

    override fun textHeadingS(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 32.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 36.sp,
        )
        return jdsTextStyle
    }

    /**
     * Largest token in the set: 64sp on a 68sp line, still with -0.72sp spacing.
     */
    override fun textHeadingXl(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 64.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 68.sp,
        )
        return jdsTextStyle
    }

    /**
     * Same 24sp size and 32sp line height as textBodyL, but with bold weight and -0.72sp spacing
     * instead of -0.12sp.
     */
    override fun textHeadingXs(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 24.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 32.sp,
        )
        return jdsTextStyle
    }

    /**
     * Smallest heading: 16sp on a 24sp line. The fixed -0.72sp spacing here is 4.5% of the font
     * size.
     */
    override fun textHeadingXxs(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 16.sp,
            letterSpacing = (-0.015 * 48).sp,
            lineHeight = 24.sp,
        )
        return jdsTextStyle
    }

    /**
     * Regular weight at 16sp on a 20sp line, tighter than the S body tier's 24sp line at the same
     * size. No letter spacing is set.
     */
    override fun textListTitle(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_regular)
            ),
            fontSize = 16.sp,
            lineHeight = 20.sp,
        )
        return jdsTextStyle
    }

    override fun textOverline(): JDSTextStyle {
        val jdsTextStyle = JDSTextStyle()
        // -0.01 * 12 gives -0.12sp, the same value the L and M body tiers reach through -0.015f *
        // 8. This one is computed as a Double and those as a Float.
        jdsTextStyle.style = TextStyle(
            fontFamily = FontFamily(
                Font(font.noto_sans_malayalam_bold)
            ),
            fontSize = 12.sp,
            letterSpacing = (-0.01 * 12).sp,
            lineHeight = 16.sp,
        )
        return jdsTextStyle
    }
}
