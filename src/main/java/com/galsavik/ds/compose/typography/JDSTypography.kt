/*
 * Declares the named text roles that each per-language typography must supply: headings, body
 * sizes with bold and link variants, list title, button, overline and code. Callers get an
 * implementation from TypographyManager and read each role's style from the JDSTextStyle it
 * returns.
 */
package com.galsavik.ds.compose.typography

public interface JDSTypography {
    public fun textHeadingXl() : JDSTextStyle

    public fun textHeadingL() : JDSTextStyle

    public fun textHeadingM() : JDSTextStyle

    public fun textHeadingS() : JDSTextStyle

    public fun textHeadingXs() : JDSTextStyle

    public fun textHeadingXxs() : JDSTextStyle

    public fun textListTitle() : JDSTextStyle

    /**
     * Each body size from L down to Xxs has a regular, a Bold and a Link method.
     */
    public fun textBodyL() : JDSTextStyle

    public fun textBodyLBold() : JDSTextStyle

    public fun textBodyLLink() : JDSTextStyle

    public fun textBodyM() : JDSTextStyle

    public fun textBodyMBold() : JDSTextStyle

    public fun textBodyMLink() : JDSTextStyle

    public fun textBodyS() : JDSTextStyle

    public fun textBodySBold() : JDSTextStyle

    public fun textBodySLink() : JDSTextStyle

    public fun textBodyXs() : JDSTextStyle

    public fun textBodyXsBold() : JDSTextStyle

    public fun textBodyXsLink() : JDSTextStyle

    public fun textBodyXxs() : JDSTextStyle

    public fun textBodyXxsBold() : JDSTextStyle

    public fun textBodyXxsLink() : JDSTextStyle

    public fun textButton() : JDSTextStyle

    public fun textOverline() : JDSTextStyle

    public fun textCode() : JDSTextStyle
}
