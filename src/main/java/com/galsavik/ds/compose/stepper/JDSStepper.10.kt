package com.galsavik.ds.compose.stepper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.modal.typography
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.text.JDSText

private var INDICATOR_SIZE: Float = 54f

/**
 * Order sets precedence. Disabled beats complete, complete beats error, and error beats active. So
 * a completed step never shows ERROR, even when _success is false.
 */
fun getIndicatorType(child: StepperItemAttr): JDSIndicatorType {
    return if (child.disabled) {
        JDSIndicatorType.DISABLE
    } else if (child._complete) {
        JDSIndicatorType.COMPLETE
    } else if (!child._success) {
        JDSIndicatorType.ERROR
    } else if (child._active) {
        JDSIndicatorType.ACTIVE
    } else {
        JDSIndicatorType.DEFAULT
    }
}

@Composable
@Suppress("ParamsComparedByRef")
private fun getStepperItemLabelColor(attr: StepperItemAttr): JDSColor {
    val colors = JDSModal.colors
    // Complete wins over every other flag. An active step in error gets the light colour, while an
    // inactive step in error gets the error colour.
    return if (attr._complete) {
        // Always success color
        colors.textSuccess
    } else if (attr._active) {
        // Check for error state
        if (attr.isError()) {
            colors.textLight
        } else {
            colors.textHighlight
        }
    } else {
        // default state
        if (attr.isError()) {
            colors.textError
        } else {
            colors.textLight
        }
    }
}

@Composable
@Suppress("ParamsComparedByRef")
@Preview(showBackground = true)
private fun VerticalLabel(attr: StepperItemAttr) {

    Row(
        modifier = Modifier.alpha(if (attr.disabled) 0.3f else 1.0f),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        JDSText(
            text = attr.label,
            style = JDSModal.typography.textHeadingXxs,
            color = getStepperItemLabelColor(attr)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun JDSStepperIndicator(
    index:Int,
    variant: JDSIndicatorAtomVariant,
    indicatorType: JDSIndicatorType,
    onClick: (Int, LayoutCoordinates) -> Unit,
    icon: Int? = null
) {
    // INDICATOR_SIZE is a file-level var that every indicator overwrites during composition, so
    // its value depends on which indicator composed last. VerticalStepperItem later reads it to
    // size the spacer under the indicator.
    INDICATOR_SIZE = convertPxToDp(54f).value
    val indicatorSize = if (indicatorType == JDSIndicatorType.ACTIVE) {
        when (variant) {
            JDSIndicatorAtomVariant.COMPACT -> {
                // Only ACTIVE indicators shrink by variant; every other type keeps the 54px base
                // set above. For example, at density 2.0 a COMPACT active indicator ends up 18dp
                // while the others are 27dp.
                INDICATOR_SIZE = convertPxToDp(36f).value
            }

            JDSIndicatorAtomVariant.REGULAR -> {
                INDICATOR_SIZE = convertPxToDp(42f).value
            }

            else -> {
                INDICATOR_SIZE = convertPxToDp(54f).value
            }
        }
        // Both branches return the same value. The variant choice works through the side effect on
        // INDICATOR_SIZE, not through the when expression's result.
        INDICATOR_SIZE.dp
    } else {
        INDICATOR_SIZE.dp
    }
    Box(
        modifier = Modifier
            .size(indicatorSize).onGloballyPositioned { coordinates ->
                onClick?.invoke(index, coordinates)
            },
        contentAlignment = Alignment.Center,
    ) {
        val colors = ACTIVE_COLOR_MAP[indicatorType]
        // If ACTIVE_COLOR_MAP has no entry for indicatorType, the indicator falls back to the
        // complete background, highlight border and light text.
        val bgColor = colors?.bgColor ?: JDSStepper.colors.bgIconComplete
        val borderColor = colors?.borderColor ?: JDSStepper.colors.borderHighlight
        val textColor = colors?.textColor ?: JDSStepper.colors.textLight
        val indicatorTypography = if (variant == JDSIndicatorAtomVariant.COMPACT) {
            JDSStepper.typography.textLabelS
        } else if (variant == JDSIndicatorAtomVariant.REGULAR) {
            JDSStepper.typography.textMonoExtra
        } else {
            JDSStepper.typography.textMonoExtra
        }
        JDSIndicatorAtom(
            text = "${index + 1}",
            modifier = Modifier.size(indicatorSize),
            variant = variant,
            indicatorType = indicatorType,
            borderColor = borderColor,
            color = bgColor,
            textColor = textColor,
            typography = indicatorTypography,
            icon = icon
        )

        // The ACTIVE state draws a second atom of the same size on top of the first. It has 4dp
        // padding and no border colour, so the first atom's border shows as an outer ring.
        if (indicatorType == JDSIndicatorType.ACTIVE) {
            JDSIndicatorAtom(
                paddings = 4.dp,
                text = "${index + 1}",
                modifier = Modifier.size(indicatorSize),
                variant = variant,
                color = bgColor,
                textColor = textColor,
                typography = indicatorTypography,
                icon = icon
            )
        }
    }
}

@Composable
private fun convertPxToDp(px: Float): Dp {
    // This divides by density, so a value already in dp shrinks again. At density 3.0, 54f becomes
    // 18dp.
    val density = LocalDensity.current.density
    return (px / density).dp
}

@Composable
private fun VerticalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    variant: JDSIndicatorAtomVariant,
    onItemPrimaryClick: (Int) -> Unit,
    onItemSecondaryClick: (Int) -> Unit,
    onPositionReturn: (Int, LayoutCoordinates?) -> Unit
) {
    Column() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                JDSStepperIndicator(
                    index,
                    variant,
                    getIndicatorType(attr),
                    { i, coordinates -> onPositionReturn(i, coordinates) },
                    attr.icon
                )
            }
            // This gap, together with the indicator width, sets the indent that the lower content
            // row copies through its empty column and matching spacer.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))
            Column(
                modifier = Modifier.alpha(if (attr.disabled) 0.3f else 1.0f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                JDSText(
                    text = attr.label,
                    style = typography.textHeadingXxs,
                    color = getStepperItemLabelColor(attr)
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        Row(
            modifier = Modifier.alpha(if (attr.disabled) 0.3f else 1.0f),
            horizontalArrangement = Arrangement.Start
        ) {
            // Empty box as wide as the indicator, so the content lines up with the label
            Column(
                modifier = Modifier
                    .height(convertPxToDp(INDICATOR_SIZE))
                    .width(convertPxToDp(INDICATOR_SIZE)),
            ) {}
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))
            Column {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
                // The step's content and its buttons are composed only while the step is active,
                // and they animate in and out when _active changes.
                AnimatedVisibility(
                    visible = attr._active
                ) {
                    Column {
                        VerticalContentSlot(attr.children)
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
                        VerticalButtonsLayouts(
                            { onItemPrimaryClick(index) },
                            { onItemSecondaryClick(index) },
                            attr.primaryCTAText,
                            attr.disablePrimaryCTA,
                            attr.secondaryCTAText,
                            attr.showSecondaryCTA
                        )
                    }
                }
                // This bottom spacer sits outside AnimatedVisibility, so collapsed steps still
                // keep size_spacing_m of gap.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_m)))
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
    }

}

@Composable
private fun VerticalContentSlot(content: @Composable () -> Unit?) {
    content()
}

@Composable
private fun VerticalButtonsLayouts(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    primaryText: String = "",
    primaryDisabled: Boolean,
    secondaryText: String = "",
    showSecondary: Boolean
) {

    // With a secondary CTA, the buttons stack full width in a column. Without one, a single
    // primary button is drawn at its natural width.
    if (showSecondary) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
        ) {
            // The primary action uses the SECONDARY button variant. Only the primary button
            // honours the disabled flag; the tertiary one is always enabled.
            JDSButton(
                kind = JDSButton.Variant.SECONDARY,
                isDisabled = primaryDisabled,
                text = primaryText,
                leftIcon = "",
                rightIcon = "",
                applyFillWidth = true,
                onClick = onPrimaryClick
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_base)))
            JDSButton(
                kind = JDSButton.Variant.TERTIARY,
                text = secondaryText,
                leftIcon = "",
                rightIcon = "",
                applyFillWidth = true,
                onClick = onSecondaryClick
            )
        }
    } else {
        JDSButton(
            kind = JDSButton.Variant.SECONDARY,
            isDisabled = primaryDisabled,
            text = primaryText,
            leftIcon = "",
            rightIcon = "",
            onClick = onPrimaryClick
        )
    }
}

@Composable
private fun HorizontalButtonsLayouts(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    primaryText: String = "",
    primaryDisabled: Boolean,
    secondaryText: String = "",
    showSecondary: Boolean
) {
    if (showSecondary){
        // The side-by-side layout mirrors VerticalButtonsLayouts: both buttons get applyFillWidth,
        // and only the primary button can be disabled.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            JDSButton(
                kind = JDSButton.Variant.SECONDARY,
                isDisabled = primaryDisabled,
                text = primaryText,
                leftIcon = "",
                rightIcon = "",
                applyFillWidth = true,
                onClick = onPrimaryClick
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))
            JDSButton(
                kind = JDSButton.Variant.TERTIARY,
                text = secondaryText,
                leftIcon = "",
                rightIcon = "",
                applyFillWidth = true,
                onClick = onSecondaryClick
            )
        }
    }else{
        JDSButton(
            kind = JDSButton.Variant.SECONDARY,
            isDisabled = primaryDisabled,
            text = primaryText,
            leftIcon = "",
            rightIcon = "",
            onClick = onPrimaryClick
        )
    }

}
