/*
 * Supplies the Tamil-locale set of design-system text styles: each method builds a new
 * JDSTextStyle and sets its style to a TextStyle with a noto_sans_tamil font, except the code
 * style. Headings use the bold font with -0.72sp tracking, and body styles come in plain, Bold and
 * Link variants that share size and line height. Nothing is cached or shared between calls, so
 * callers can invoke the methods in any order and as often as they like, getting a separate object
 * each time.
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
 * Implements JDSTypography with no constructor and no fields, so every override stands alone and
 * can be changed without touching the others.
 */
class TaTypography : JDSTypography {
    /**
     * Heading scale: all six heading methods use the bold font and -0.72sp tracking, and only size
     * and line height change, e.g. Xxs 16/24, Xs 24/32, S 32/36.
     */
    override fun textHeadingXxs(): JDSTextStyle =
        JDSTextStyle().apply {
            // Inside apply, style is assigned on the new JDSTextStyle and apply returns that same
            // object, so the caller receives it with the style already set.
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    letterSpacing = -0.72.sp,
                )
        }

    override fun textHeadingXs(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    letterSpacing = -0.72.sp,
                )
        }

    /**
     * From S upward the line height is always the size plus 4sp (32/36, 40/44, 48/52, 64/68),
     * tighter than the extra 8sp that Xxs and Xs get.
     */
    override fun textHeadingS(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                fontSize = 32.sp,
                lineHeight = 36.sp,
                letterSpacing = -0.72.sp,
            )
    }

    override fun textHeadingM(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 40.sp,
                    lineHeight = 44.sp,
                    letterSpacing = -0.72.sp,
                )
        }

    override fun textHeadingL(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 48.sp,
                    lineHeight = 52.sp,
                    letterSpacing = -0.72.sp,
                )
        }

    override fun textHeadingXl(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 64.sp,
                    lineHeight = 68.sp,
                    letterSpacing = -0.72.sp,
                )
        }

    /**
     * Body sizes each have three methods with identical size and line height: plain uses the
     * regular font, Bold swaps in the bold font, and Link keeps bold and adds an underline, so
     * switching a run between variants keeps the same line box.
     */
    override fun textBodyXxs(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
    }

    override fun textBodyXxsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                )
        }

    /**
     * The Link variant differs from the matching Bold method only by TextDecoration.Underline, so
     * the two have to change together to stay aligned.
     */
    override fun textBodyXxsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    textDecoration = TextDecoration.Underline,
                )
        }

    /**
     * Xs sets 14sp text on a 16sp line, leaving only 2sp of leading and the same line height as
     * Xxs at 12sp.
     */
    override fun textBodyXs(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                fontSize = 14.sp,
                lineHeight = 16.sp,
            )
    }

    override fun textBodyXsBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                )
        }

    override fun textBodyXsLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                    textDecoration = TextDecoration.Underline,
                )
        }

    /**
     * S is 16/24 with no letter spacing, the same font and metrics that textButton uses in bold
     * and that textListTitle shortens to a 20sp line.
     */
    override fun textBodyS(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
    }

    override fun textBodySBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                )
        }

    override fun textBodySLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    textDecoration = TextDecoration.Underline,
                )
        }

    /**
     * M and L add -0.12sp tracking to all three of their variants, while Xxs, Xs and S leave
     * letterSpacing at the TextStyle default.
     */
    override fun textBodyM(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    letterSpacing = -0.12.sp,
                )
        }

    override fun textBodyMBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    letterSpacing = -0.12.sp,
                )
        }

    override fun textBodyMLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    letterSpacing = -0.12.sp,
                    textDecoration = TextDecoration.Underline,
                )
        }

    /**
     * L at 24/32 matches the size and line height of textHeadingXs but uses the regular font and
     * the lighter -0.12sp tracking.
     */
    override fun textBodyL(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    letterSpacing = -0.12.sp,
                )
        }

    override fun textBodyLBold(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    letterSpacing = -0.12.sp,
                )
        }

    override fun textBodyLLink(): JDSTextStyle =
        JDSTextStyle().apply {
            style =
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    letterSpacing = -0.12.sp,
                    textDecoration = TextDecoration.Underline,
                )
        }

    /**
     * Overline matches textBodyXxsBold in font, size and line height; the -0.12sp tracking is its
     * only difference.
     */
    override fun textOverline(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = -0.12.sp,
            )
    }

    /**
     * Button has the same font, size and line height as textBodySBold, but it is a separate
     * method, so editing one does not change the other.
     */
    override fun textButton(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_bold)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
    }

    /**
     * List title uses the regular font at 16sp on a 20sp line, 4sp shorter than textBodyS at the
     * same size.
     */
    override fun textListTitle(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.noto_sans_tamil_regular)),
                fontSize = 16.sp,
                lineHeight = 20.sp,
            )
    }

    /**
     * Code is the only style here whose font resource is jet_brains_mono_medium rather than a
     * noto_sans_tamil font, so it is the one to adjust on its own if the code font changes.
     */
    override fun textCode(): JDSTextStyle = JDSTextStyle().apply {
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.jet_brains_mono_medium)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
    }
}
