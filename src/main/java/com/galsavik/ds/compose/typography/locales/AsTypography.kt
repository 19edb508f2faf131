/*
 * Supplies the text styles that TypographyManager hands out for the language code "as", built from
 * Noto Sans regular and bold plus a JetBrains Mono face for code. Every method builds a new
 * JDSTextStyle and a new TextStyle on each call, so nothing is cached and callers never share an
 * instance. Only size, font resource, line height, letter spacing and underline are set; every
 * other property keeps its TextStyle default.
 */
package com.galsavik.ds.compose.typography.locales

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.JDSTypography

/**
 * The class is internal, so code outside this module reaches it only as the JDSTypography returned
 * by TypographyManager.
 */
internal class AsTypography : JDSTypography {
    /**
     * Every heading uses the bold font and -0.72sp letter spacing, with sizes stepping down 64,
     * 48, 40, 32, 24 and 16sp. Line height is the size plus 4sp down to textHeadingS and the size
     * plus 8sp after that, e.g. 24sp text on a 32sp line.
     */
    override fun textHeadingXl(): JDSTextStyle =
        JDSTextStyle().apply {
            // Assigning style here compiles because its setter is internal and this class is in
            // the same module. The apply block runs before the object is returned, so the lateinit
            // field is always set for callers.
            style = TextStyle(
                fontSize = 64.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 68.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    override fun textHeadingL(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 48.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 52.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    override fun textHeadingM(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 40.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 44.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    override fun textHeadingS(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 32.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 36.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    override fun textHeadingXs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 32.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    /**
     * Shares 16sp, bold and a 24sp line with textButton and textBodySBold, but keeps the negative
     * heading spacing.
     */
    override fun textHeadingXxs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
                letterSpacing = (-0.72).sp,
            )
        }
    /**
     * The list title is the only 16sp style on a 20sp line. It sets no letter spacing, so
     * TextStyle's unspecified default applies.
     */
    override fun textListTitle(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 20.sp,
            )
        }
    /**
     * Body L and M carry -0.12sp letter spacing, while body S, Xs and Xxs set none. Within each
     * size, the regular, Bold and Link variants share size, line height and spacing.
     */
    override fun textBodyL(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    /**
     * Differs from textBodyL only in the font resource.
     */
    override fun textBodyLBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    /**
     * A Link takes the Bold values and adds an underline; no color is set here, so link text is
     * marked only by weight and underline.
     */
    override fun textBodyLLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
            )
        }
    /**
     * 18sp text on a 24sp line leaves 6sp of leading, and all sp values scale with the user's font
     * size setting.
     */
    override fun textBodyM(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    override fun textBodyMBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    override fun textBodyMLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
            )
        }
    override fun textBodyS(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 24.sp,
            )
        }
    override fun textBodySBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
            )
        }
    override fun textBodySLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
                textDecoration = TextDecoration.Underline,
            )
        }
    /**
     * Xs and Xxs both use a 16sp line, so 14sp text gets 2sp of leading while 12sp text gets 4sp.
     */
    override fun textBodyXs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 16.sp,
            )
        }
    override fun textBodyXsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 16.sp,
            )
        }
    override fun textBodyXsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 16.sp,
                textDecoration = TextDecoration.Underline,
            )
        }
    override fun textBodyXxs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_regular)),
                lineHeight = 16.sp,
            )
        }
    override fun textBodyXxsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 16.sp,
            )
        }
    /**
     * The smallest link style is 12sp bold, underlined, on a 16sp line.
     */
    override fun textBodyXxsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 16.sp,
                textDecoration = TextDecoration.Underline,
            )
        }
    /**
     * Matches textBodyXxsBold in size, font and line height, and differs only by its -0.12sp
     * letter spacing.
     */
    override fun textOverline(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    /**
     * Repeats textBodySBold's 16sp bold on a 24sp line. The two are separate definitions, so
     * changing one does not change the other.
     */
    override fun textButton(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.noto_sans_bold)),
                lineHeight = 24.sp,
            )
        }
    /**
     * The only style using the JetBrains Mono medium resource, at the same 12sp on a 16sp line as
     * the Xxs body styles.
     */
    override fun textCode(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(com.galsavik.ds.compose.R.font.jet_brains_mono_medium)),
                lineHeight = 16.sp,
            )
        }
}
