/*
 * Supplies the text styles for the JDSTypography contract, with one method per role: headings,
 * body sizes with bold and underlined link variants, overline, code, button and list title. Each
 * method builds a new JDSTextStyle, assigns one TextStyle to its style property and returns it.
 * The class keeps no state, so the methods can be called in any order. Every style except textCode
 * uses the noto_sans_gurmukhi_regular resource, and textCode uses jet_brains_mono_medium. Variants
 * of one size share font size, line height and letter spacing, and differ only in weight or
 * underline.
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
 * Has no fields or constructor arguments and keeps nothing between calls; each method call
 * allocates fresh JDSTextStyle, TextStyle and FontFamily objects rather than returning cached
 * ones.
 */
class PaTypography: JDSTypography {

    // / Get Display Head Xl Style
    override fun textHeadingXl(): JDSTextStyle {
        // Only style is assigned inside apply, so every other JDSTextStyle property keeps whatever
        // its constructor gives it; the same holds for every method below.
        return JDSTextStyle().apply {
            // All six heading styles use -0.72sp letter spacing whatever their size, so the
            // tightening grows relative to the glyphs as size drops: about 1.1% of the font size
            // at 64sp here, but 4.5% at 16sp in textHeadingXxs.
            style = TextStyle(
                fontSize = 64.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 68.sp
            )
        }
    }

    // / Get Display Head L Style
    override fun textHeadingL(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Line height is 4sp above font size here (48 to 52), the same gap as Xl, M and S use;
            // Xs and Xxs instead use 8sp gaps (24 to 32 and 16 to 24).
            style = TextStyle(
                fontSize = 48.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 52.sp
            )
        }
    }

    // / Get Display Head M Style
    override fun textHeadingM(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 40.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 44.sp
            )
        }
    }

    // / Get Display Head S Style
    override fun textHeadingS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 32.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 36.sp
            )
        }
    }

    // / Get Display Head Xs Style
    override fun textHeadingXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 32.sp
            )
        }
    }

    // / Get Display Head Xxs Style
    override fun textHeadingXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Matches textBodyS and textButton in size and line height (16sp on 24sp) and differs
            // from them only by its -0.72sp letter spacing.
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.72).sp,
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body Xxs Typography Style
    override fun textBodyXxs(): JDSTextStyle {
        return JDSTextStyle().apply {
            // No letterSpacing is passed, so it stays unspecified in this TextStyle, as in every
            // body S, Xs and Xxs style, textButton, textListTitle and textCode.
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 16.sp
            )
        }
    }

    // / Text Overline Style
    override fun textOverline(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Shares the 12sp size and 16sp line height of textBodyXxs; only the -0.12sp letter
            // spacing differs.
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body S Style
    override fun textBodyS(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body S Bold Style
    override fun textBodySBold(): JDSTextStyle {
        // This has the same font resource, size and line height as textBodyS and adds a bold
        // weight.
        return JDSTextStyle().apply {
            // Bold is requested on a family that holds only a regular-weight font resource, so the
            // bold that appears depends on Compose's weight matching and synthesis rather than on
            // a bold font file.
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body S Link Style
    override fun textBodySLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Each link style repeats its base body values and adds TextDecoration.Underline; no
            // color is set in any style here.
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body Xs Style
    override fun textBodyXs(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Pairs 14sp text with a 16sp line height, a ratio of about 1.14, much tighter than
            // the 1.5 of textBodyS (24sp over 16sp).
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body Xs Bold Style
    override fun textBodyXsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            // The values are literals rather than shared constants, so a change to the Xs size or
            // line height has to be repeated in textBodyXs, textBodyXsBold and textBodyXsLink to
            // keep the three aligned.
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body Xs Link Style
    override fun textBodyXsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body Xxs Bold Style
    override fun textBodyXxsBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Mirrors textBodyXxs (12sp on 16sp) with bold weight added.
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body Xxs Link Style
    override fun textBodyXxsLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Mirrors textBodyXxs (12sp on 16sp) with underline added.
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                textDecoration = TextDecoration.Underline,
                lineHeight = 16.sp
            )
        }
    }

    // / Text Body L Style
    override fun textBodyL(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Body L and M, like textOverline, carry -0.12sp letter spacing, while body S, Xs and
            // Xxs carry none.
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                lineHeight = 32.sp
            )
        }
    }

    // / Text Body L Bold Style
    override fun textBodyLBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            // The arguments are named, so their order here has no effect on the resulting
            // TextStyle.
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                lineHeight = 32.sp
            )
        }
    }

    // / Text Body L Link Style
    override fun textBodyLLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Keeps the -0.12sp spacing of textBodyL alongside the underline, so the link text
            // lines up in width with plain L text.
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 32.sp
            )
        }
    }

    // / Text Body M Style
    override fun textBodyM(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Body M is 18sp on a 24sp line height, a ratio of about 1.33, between textBodyL (32
            // over 24) and textBodyS (24 over 16).
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body M Bold Style
    override fun textBodyMBold(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                lineHeight = 24.sp
            )
        }
    }

    // / Text Body M Link Style
    override fun textBodyMLink(): JDSTextStyle {
        return JDSTextStyle().apply {
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                letterSpacing = (-0.12).sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 24.sp
            )
        }
    }

    // / Code Style
    override fun textCode(): JDSTextStyle {
        return JDSTextStyle().apply {
            // The only style that uses a different font resource, jet_brains_mono_medium; it keeps
            // the 12sp on 16sp metrics of textBodyXxs.
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.jet_brains_mono_medium)
                ),
                lineHeight = 16.sp
            )
        }
    }

    // / Text Button Style
    override fun textButton(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Values are identical to textBodyS (16sp, 24sp, no spacing or weight), but it builds
            // its own object, so either method can change without affecting the other.
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 24.sp
            )
        }
    }

    // / Text List Title Style
    override fun textListTitle(): JDSTextStyle {
        return JDSTextStyle().apply {
            // Shares the 16sp size of textBodyS but uses a 20sp line height, so lines sit 4sp
            // closer than in body S text.
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.noto_sans_gurmukhi_regular)
                ),
                lineHeight = 20.sp
            )
        }
    }

}
