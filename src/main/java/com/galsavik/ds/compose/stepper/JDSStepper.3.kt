package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.modal.typography
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme

/*
 * Horizontal stepper item: the indicator sits above its label.
 */
@Composable
private fun HorizontalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    variant: JDSIndicatorAtomVariant,
    onPositionReturn: (Int, LayoutCoordinates?) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            JdsTheme.colors.colorSparkleGray40.color
            Box(contentAlignment = Alignment.TopStart) {
                Row(horizontalArrangement = Arrangement.Start) {
                    // Equal xs spacers on both sides of the indicator keep it centred over the
                    // label in the CenterHorizontally column.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                    // remember keyed on onPositionReturn keeps one adapter lambda across
                    // recompositions until the callback changes. The adapter passes non-null
                    // coordinates into the nullable-typed callback.
                    JDSStepperIndicator(
                        index,
                        variant,
                        getIndicatorType(attr),
                        remember(onPositionReturn) {
                            { i: Int, coordinates: LayoutCoordinates -> onPositionReturn(i, coordinates) }
                        },
                        attr.icon
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        // Only the label is faded to 30% opacity when disabled; the indicator row above keeps full
        // alpha.
        Row(
            modifier = Modifier.alpha(if (attr.disabled) .3f else 1.0f),
            horizontalArrangement = Arrangement.Start
        ) {
                // The label row mirrors the indicator row's xs padding so both rows share the same
                // horizontal inset.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                JDSText(
                    text = attr.label,
                    color = getStepperItemLabelColor(attr),
                    style = typography.textHeadingXxs()
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))

        }
    }
}

/**
 * Vertical stepper item: the indicator sits to the left, with the label and its connecting divider
 * stacked to the right.
 */
@Composable
private fun VerticalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    variant: JDSIndicatorAtomVariant,
    type: JDSStepperType,
    onPositionReturn: (Int, LayoutCoordinates?) -> Unit
) {

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(contentAlignment = Alignment.TopStart) {
                    Row(horizontalArrangement = Arrangement.Start) {
                        val indicatorType = getIndicatorType(attr)
                        if (indicatorType == JDSIndicatorType.ICON || indicatorType == JDSIndicatorType.NUMBER_ICON) {


                        } else {
                            JDSStepperIndicator(
                                index,
                                variant,
                                getIndicatorType(attr),
                                onPositionReturn,
                                attr.icon
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
        // The label comes first so the divider hangs below it toward the next item.
        Column() {
          VerticalStepperLabel(attr)
          // The divider is drawn as COMPLETED only when the whole stepper type is COMPLETED; every
          // other type falls back to ACTIVE. The first item gets a 48.dp divider and every later
          // item 56.dp.
          VerticalStepperDivider(if (type == JDSStepperType.COMPLETED) JDSStepperType.COMPLETED else JDSStepperType.ACTIVE, if (index==0) 48.dp else 56.dp)
        }
    }
}
