/*
 * Data for the older stepper overload: a snapshot list of steps, each with a label, a description
 * and composable content. It also holds enums that turn named colour and text-size roles into
 * theme values. Steps live in a SnapshotStateList, so adding or removing one recomposes whatever
 * reads the list.
 */
package com.galsavik.ds.compose.stepper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Steps of the older [JDSStepper] overload (the one taking a [StepperData]) and how they are laid
 * out; that overload draws only [StepperPosition.HORIZONTAL_ONE_STEP].
 */
class StepperData(
    val allSteps: SnapshotStateList<StepData>,
    val stepperPosition: StepperPosition = StepperPosition.HORIZONTAL_ONE_STEP,
)

/** One step of the older stepper: its label, an optional description and the step's content. */
data class StepData(
    val label: String,
    val description: String = "",
    val content: @Composable () -> Unit = {},
)

/** Layout of the older stepper; one step at a time across the width is the only one it draws. */
enum class StepperPosition { HORIZONTAL_ONE_STEP }

/** Colour roles the older stepper's parameters name, resolved against the current theme. */
enum class JioDSColor {
    /**
     * ColorDefault is a gray (40), not the primary colour; the primary colour is ColorPrimary.
     */
    ColorDefault, ColorPrimary, ColorSecondary, ColorTertiary, ColorOnSurface, ColorOnSurfaceAlt;

    /** The theme colour for this role, so a theme change recolours the stepper. */
    val jdsColor: JDSColor
        @Composable get() = when (this) {
            ColorDefault -> JdsTheme.colors.colorPrimaryGray40
            ColorPrimary -> JdsTheme.colors.colorPrimary50
            ColorSecondary -> JdsTheme.colors.colorSecondary50
            ColorTertiary -> JdsTheme.colors.colorSparkle50
            ColorOnSurface -> JdsTheme.colors.colorPrimaryGray100
            ColorOnSurfaceAlt -> JdsTheme.colors.colorPrimaryGray80
        }
}

/** Text sizes the older stepper's parameters name, taken from the locale's typography. */
enum class JioDSFontStyle {
    S, M;

    /**
     * Not composable: each read asks TypographyManager for the typography current at that moment,
     * so it can be read outside composition.
     */
    val style: JDSTextStyle
        get() = when (this) {
            S -> TypographyManager.get().textBodyS()
            M -> TypographyManager.get().textBodyM()
        }
}
