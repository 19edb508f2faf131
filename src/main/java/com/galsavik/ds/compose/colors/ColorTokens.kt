/*
 * Declares string constants naming color tokens. They are grouped as primary, secondary and
 * sparkle scales, then grays, feedback tones, white, black and transparent. Each value equals the
 * constant's name without the token prefix and starts with a lowercase c, so keep name and string
 * in step when editing.
 */
package com.galsavik.ds.compose.colors

/**
 * Each of the three palettes has the same nine members: steps 20 to 80 in tens, then Inverse and
 * Background. Keep the three blocks parallel when adding a step.
 */
const val tokenColorPrimary20 = "colorPrimary20"
const val tokenColorPrimary30 = "colorPrimary30"
const val tokenColorPrimary40 = "colorPrimary40"
const val tokenColorPrimary50 = "colorPrimary50"
const val tokenColorPrimary60 = "colorPrimary60"
const val tokenColorPrimary70 = "colorPrimary70"
const val tokenColorPrimary80 = "colorPrimary80"
const val tokenColorPrimaryInverse = "colorPrimaryInverse"
const val tokenColorPrimaryBackground = "colorPrimaryBackground"

const val tokenColorSecondary20 = "colorSecondary20"
const val tokenColorSecondary30 = "colorSecondary30"
const val tokenColorSecondary40 = "colorSecondary40"
const val tokenColorSecondary50 = "colorSecondary50"
const val tokenColorSecondary60 = "colorSecondary60"
const val tokenColorSecondary70 = "colorSecondary70"
const val tokenColorSecondary80 = "colorSecondary80"
const val tokenColorSecondaryInverse = "colorSecondaryInverse"
const val tokenColorSecondaryBackground = "colorSecondaryBackground"

const val tokenColorSparkle20 = "colorSparkle20"
const val tokenColorSparkle30 = "colorSparkle30"
const val tokenColorSparkle40 = "colorSparkle40"
const val tokenColorSparkle50 = "colorSparkle50"
const val tokenColorSparkle60 = "colorSparkle60"
const val tokenColorSparkle70 = "colorSparkle70"
const val tokenColorSparkle80 = "colorSparkle80"
const val tokenColorSparkleInverse = "colorSparkleInverse"
const val tokenColorSparkleBackground = "colorSparkleBackground"

/**
 * Gray steps run from 100 down to 20 by twenties, with each step declared once per palette in
 * primary, secondary, sparkle order.
 */
const val tokenColorPrimaryGray100 = "colorPrimaryGray100"
const val tokenColorSecondaryGray100 = "colorSecondaryGray100"
const val tokenColorSparkleGray100 = "colorSparkleGray100"

const val tokenColorPrimaryGray80 = "colorPrimaryGray80"
const val tokenColorSecondaryGray80 = "colorSecondaryGray80"
const val tokenColorSparkleGray80 = "colorSparkleGray80"

const val tokenColorPrimaryGray60 = "colorPrimaryGray60"
const val tokenColorSecondaryGray60 = "colorSecondaryGray60"
const val tokenColorSparkleGray60 = "colorSparkleGray60"

const val tokenColorPrimaryGray40 = "colorPrimaryGray40"
const val tokenColorSecondaryGray40 = "colorSecondaryGray40"
const val tokenColorSparkleGray40 = "colorSparkleGray40"

const val tokenColorPrimaryGray20 = "colorPrimaryGray20"
const val tokenColorSecondaryGray20 = "colorSecondaryGray20"
const val tokenColorSparkleGray20 = "colorSparkleGray20"

/**
 * Feedback tones have only the steps 50, 80 and 20, listed in that order for success, error and
 * warning alike.
 */
const val tokenColorFeedbackSuccess50 = "colorFeedbackSuccess50"
const val tokenColorFeedbackSuccess80 = "colorFeedbackSuccess80"
const val tokenColorFeedbackSuccess20 = "colorFeedbackSuccess20"

const val tokenColorFeedbackError50 = "colorFeedbackError50"
const val tokenColorFeedbackError80 = "colorFeedbackError80"
const val tokenColorFeedbackError20 = "colorFeedbackError20"

const val tokenColorFeedbackWarning50 = "colorFeedbackWarning50"
const val tokenColorFeedbackWarning80 = "colorFeedbackWarning80"
const val tokenColorFeedbackWarning20 = "colorFeedbackWarning20"

/**
 * White, black and transparent are single shared constants with no palette or step.
 */
const val tokenColorWhite = "colorWhite"

const val tokenColorBlack = "colorBlack"

const val tokenColorTransparent = "colorTransparent"
