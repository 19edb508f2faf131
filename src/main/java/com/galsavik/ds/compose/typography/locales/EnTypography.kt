/*
 * Supplies the English set of text styles for the JDSTypography contract: each override builds a
 * new JDSTextStyle and assigns its style a Compose TextStyle with a fixed font resource, size,
 * line height and, in most cases, letter spacing. Nothing is cached or shared between calls, so a
 * caller that changes a returned JDSTextStyle affects only that instance. The styles form heading,
 * list title, overline, body (plain, bold and link), button and code groups. A caller picks one by
 * calling its method, since none of them take parameters.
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
 * Has no fields. Each method allocates a new FontFamily and TextStyle on every call, so repeated
 * calls never reuse font objects.
 */
class EnTypography : JDSTypography {
    /**
     * All heading sizes use the same font and the same -0.72sp tracking, whatever their size. At
     * 24sp that spacing is 3% of the size, and the 28sp line height adds 4sp of leading.
     */
    override fun textHeadingXs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 24.sp,
                lineHeight = 28.sp,
                letterSpacing = (-0.72).sp
            )
        }
    /**
     * From S upward the line height equals the font size (32 on 32), so wrapped heading lines sit
     * exactly one em apart.
     */
    override fun textHeadingS(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 32.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.72).sp
            )
        }
    override fun textHeadingM(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 40.sp,
                lineHeight = 40.sp,
                letterSpacing = (-0.72).sp
            )
        }
    override fun textHeadingL(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 48.sp,
                lineHeight = 48.sp,
                letterSpacing = (-0.72).sp
            )
        }
    /**
     * This is the largest heading. The fixed -0.72sp is only about 1.1% of 64sp, so tracking
     * becomes relatively looser as heading size grows.
     */
    override fun textHeadingXl(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 64.sp,
                lineHeight = 64.sp,
                letterSpacing = (-0.72).sp
            )
        }
    /**
     * Declared after Xl but is the smallest heading. It uses 16sp on a 20sp line, the same size
     * and line height as textListTitle, but with the heading font and wider negative tracking.
     */
    override fun textHeadingXxs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_black)),
                fontSize = 16.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.72).sp
            )
        }
    /**
     * All non-heading styles with spacing use -0.12sp. This style shares its 16/20 metrics with
     * textHeadingXxs and differs only in font and tracking.
     */
    override fun textListTitle(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 16.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.12).sp
            )
        }
    /**
     * Uses 14sp on a 16sp line, so each overline line takes 4sp less height than textBodyXs, which
     * uses 14sp on 20sp.
     */
    override fun textOverline(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    /**
     * Each body size comes as a Bold, plain and Link trio sharing one size and line height. Only
     * the font resource and the decoration differ, so changing a size means editing all three. L
     * (24/32) and M (18/24) both keep a 4:3 line-to-size ratio.
     */
    override fun textBodyLBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodyL(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp
            )
        }
    /**
     * The L, M and S link styles set TextDecoration.None, so they draw no underline. Their
     * TextStyle values match the Bold style of the same size except for that explicit decoration.
     * The Xs and Xxs links set Underline instead.
     */
    override fun textBodyLLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.None
            )
        }
    override fun textBodyMBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodyM(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodyMLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.None
            )
        }
    /**
     * The S body uses 16sp on a 24sp line, a 1.5 ratio, which is looser than L and M at 4:3.
     * textButton repeats these metrics exactly.
     */
    override fun textBodySBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodyS(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodySLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.None
            )
        }
    /**
     * Xs (14/20, about 1.43) and Xxs (12/16, about 1.33) keep their own line-to-size ratios.
     * Changing one size does not scale the other.
     */
    override fun textBodyXsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    override fun textBodyXs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.12).sp
            )
        }
    /**
     * Unlike the larger link styles, this style and textBodyXxsLink underline their text. Links at
     * 14sp and 12sp are therefore marked by decoration as well as by the bold font.
     */
    override fun textBodyXsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline
            )
        }
    override fun textBodyXxsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp,
            )
        }
    override fun textBodyXxs(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_medium)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp
            )
        }
    override fun textBodyXxsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline
            )
        }
    /**
     * Uses the same font, size, line height and spacing as textBodySBold but is built separately,
     * so changing one does not change the other.
     */
    override fun textButton(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.12).sp
            )
        }
    /**
     * This is the only style using this font resource and the only one that passes no
     * letterSpacing, which stays at TextStyle's unspecified default. Its size and line height
     * match textBodyXxs (12/16).
     */
    override fun textCode(): JDSTextStyle =
        JDSTextStyle().apply {
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
}
