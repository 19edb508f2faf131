/*
 * Draws a radio button as one or two concentric circles on a Canvas, taking sizes from a
 * RadioButtonTokens set and colours from the component state. CustomRadioButton first gets the
 * outer colour from getPillBackgroundColor and the inner colour from getSwitchColor. When the
 * button is checked or pressed, it fills the outer circle and draws the inner circle on top.
 * Otherwise it draws only the outline of the outer circle. The size picks between the default and
 * the small padding and radius tokens.
 */
package com.galsavik.ds.compose.radioButton

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import com.galsavik.ds.compose.inputField.ComponentState

@Composable
fun CustomRadioButton(
    modifier: Modifier = Modifier,
    size: RadioButtonSize,
    checked: Boolean,
    state: ComponentState,
    isPressed: Boolean,
    tokens: RadioButtonTokens
) {

    // Both colours are resolved before drawing, so onDraw only reads them. The inner colour is
    // computed even when no inner circle is drawn.
    val pillBackgroundColor = getPillBackgroundColor(state, isPressed, checked,tokens)
    val switchColor = getSwitchColor(state, isPressed,tokens)

    Box (modifier = Modifier.wrapContentSize()) {
        // DEFAULT takes buttonDefaultPadding, and any other size takes buttonSmallPadding.
        Canvas(
            modifier
                .wrapContentSize(Alignment.Center)
                .padding(if (size == RadioButtonSize.DEFAULT) tokens.buttonDefaultPadding else tokens.buttonSmallPadding),
            onDraw = {
                if (size == RadioButtonSize.DEFAULT) {
                    // The style is Fill when checked or pressed, and otherwise a Stroke of width
                    // circleStoke in pixels for the current density.
                    drawCircle(
                        pillBackgroundColor.color,
                        radius = tokens.defaultCircleRadius.toPx(),
                        style = if (checked || isPressed) Fill else Stroke(width = tokens.circleStoke.toPx())
                    )
                    if (checked || isPressed) {
                        // A checked button takes the checked radius, and a pressed but unchecked
                        // one takes the unchecked radius, e.g. 3 dp versus 11 dp with the tokens
                        // from getRadioButtonTokens.
                        drawCircle(switchColor.color, radius = if(checked) tokens.checkedDefaultCircleRadius.toPx() else tokens.uncheckedDefaultCircleRadius.toPx())
                    }
                } else {
                    // This branch mirrors the default branch but reads the small radius tokens.
                    drawCircle(
                        pillBackgroundColor.color,
                        radius = tokens.smallCircleRadius.toPx(),
                        style = if (checked || isPressed) Fill else Stroke(width = tokens.circleStoke.toPx() )
                    )
                    if (checked || isPressed) {
                        drawCircle(switchColor.color, radius = if(checked) tokens.checkedSmallCircleRadius.toPx() else tokens.uncheckedSmallCircleRadius.toPx())
                    }
                }
            }
        )
    }
}

@Composable
fun getPillBackgroundColor(state: ComponentState, isPressed: Boolean, checked: Boolean,tokens: RadioButtonTokens) =
    when (state) {
        ComponentState.Success -> {
            tokens.buttonSuccessColor
        }
        ComponentState.Warning -> {
            tokens.buttonWarningColor
        }
        ComponentState.Error -> {
            tokens.buttonErrorColor
        }
        ComponentState.Clear -> {
            if (isPressed) {
                if (checked)
                    tokens.pillBackgroundPressedChecked
                else
                    tokens.pillBackgroundPressedUnchecked
            } else {
                if (checked)
                    tokens.pillBackgroundChecked
                else
                    tokens.pillBackgroundUnchecked
            }
        }
    }

@Composable
fun getSwitchColor(state: ComponentState, isPressed: Boolean,tokens: RadioButtonTokens) =
    if (isPressed) {
        when(state){
            ComponentState.Clear -> tokens.buttonPressedColor
            else -> tokens.inverseBackgroundColor
        }
    } else tokens.inverseBackgroundColor
