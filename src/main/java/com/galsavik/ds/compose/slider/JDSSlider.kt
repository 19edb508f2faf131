/*
 * Draws a labeled integer slider whose current value is also shown in a box beside the label,
 * either as an editable text field or as read-only text. The slider keeps its own copy of the
 * value, and both typing in the field and moving the slider update that copy and report the new
 * number to the caller's listener. A value passed in later by the caller overwrites the copy. Drag
 * state from the slider sets the colour of the thumb and the active track. getFeedbackColor turns
 * the component state into the value box's border colour, and the same state drives the feedback
 * block below the slider.
 */
package com.galsavik.ds.compose.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.roundToInt

@Composable
fun JDSSlider(
    modifier: Modifier = Modifier,
    min: Int,
    max: Int,
    step: Int = 5,
    labelMin: String = "",
    labelMax: String = "",
    editableTextBox: Boolean = false,
    state: ComponentState = ComponentState.Clear,
    stateText: String = "",
    disabled: Boolean = false,
    label: String = "",
    helperText: String = "",
    valueSuffix: String = "",
    value: Int,
    onValueChangeListener: (Int) -> Unit = {}
) {

    // remember only reads value on the first composition, so currentValue would keep its first
    // value without the LaunchedEffect below. The effect restarts whenever the caller passes a
    // different value and copies it in, which lets the caller reset the slider. Local edits still
    // show at once, because they write currentValue directly.
    var currentValue by remember { mutableStateOf(value) }
    LaunchedEffect(value) {
        currentValue = value
    }
    // The suffix is limited to three characters and then trimmed, so " kg" becomes "kg" and
    // "percent" becomes "per".
    val clippedSuffix = valueSuffix.take(3).trim()
    var isDragged by remember { mutableStateOf(false) }
    // Only the drag flag set by the slider's onDrag callback picks the shade. The result is used
    // for both the thumb and the active track, so they change colour together while the thumb is
    // held.
    val primaryColor = (if (isDragged) {
        JdsTheme.colors.colorPrimary60
    } else {
        JdsTheme.colors.colorPrimary50
    }).color

    // A disabled slider is dimmed to 30% opacity as a whole. The same flag also turns the value
    // box into read-only text and is passed to the slider as enabled = false.
    Column(
        modifier = modifier.alpha(if (disabled) 0.3f else 1f),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width that the spacer and the fixed 100dp value
            // box leave free, so a long label is squeezed before the box.
            JDSText(
                modifier = Modifier.weight(1f),
                text = label,
                style = TypographyManager.get().textBodyS(),
                color = JdsTheme.colors.colorPrimaryGray100
            )

            Spacer(Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))

            // One border colour serves both the editable and the read-only value box.
            val feedbackColor = getFeedbackColor(state)
            // The field is editable only when requested and the slider is not disabled. Otherwise
            // the read-only box below is shown.
            if (editableTextBox && !disabled) {
                // Editable text box
                TextField(value = currentValue.toString(),
                    onValueChange = {
                        var intValue = it.toIntOrNull() ?: 0
                        if (step > 0) {
                            // Typed text is rounded to the nearest multiple of step before it is
                            // clamped. With step 5, "12" gives 2.4, which rounds to 10, and "13"
                            // gives 2.6, which rounds to 15. Because clamping comes second, a
                            // bound that is not a multiple of step still wins: with max 98, "99"
                            // rounds to 100 and then becomes 98.
                            intValue = (intValue.toFloat() / step).roundToInt() * step
                            // Keep intValue within min and max
                            if (intValue > max) {
                                // Both bounds are enforced, and only when step is positive;
                                // values below min, including the 0 from unparsable text, become
                                // min.
                                intValue = max
                            } else if (intValue < min) {
                                intValue = min
                            }
                        }
                        currentValue = intValue
                        onValueChangeListener(intValue)
                    },
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = feedbackColor.color,
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_spacing_xs))
                        )
                        .width(100.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    visualTransformation = SuffixTransformation(clippedSuffix)
                )
            } else {
                // Non-editable Text Box
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .background(
                            JdsTheme.colors.colorPrimaryGray20.color,
                            RoundedCornerShape(dimensionResource(R.dimen.size_spacing_xs))
                        )
                        .border(
                            1.dp,
                            feedbackColor.color,
                            RoundedCornerShape(dimensionResource(R.dimen.size_spacing_xs))
                        ) // Dynamic border color
                ) {
                    // In this box the suffix is appended as plain text, so 40 with "%" reads
                    // "40%". In the editable field the suffix is passed as a visual transformation
                    // instead, so the field's value string stays the bare number that toIntOrNull
                    // parses.
                    JDSText(
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.size_spacing_xs))
                            .align(Alignment.CenterEnd), // Aligns text to the end of the box
                        text = "$currentValue$clippedSuffix",
                        style = TypographyManager.get().textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray100
                    )
                }
            }
        }

        Spacer(Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

        // The unfilled part of the track is always gray, while the filled part and the thumb share
        // the drag-dependent primary colour.
        val backgroundColor = JdsTheme.colors.colorPrimaryGray40
        // The listener fires from slider moves and from edits typed in the text box.
        CustomSlider(
            thumbRadius = 10.dp,
            trackerHeight = 4.dp,
            thumbColor = primaryColor,
            inactiveTrackColor = backgroundColor.color,
            activeTrackColor = primaryColor,
            min = min,
            max = max,
            enabled = !disabled, // Thumb is enabled unless the slider is disabled
            step = step,
            value = currentValue,
            onValueChangeListener = { newValue ->
                currentValue = newValue
                onValueChangeListener(newValue)  // Invoke the listener with the updated value
            },
            onDrag = { dragged ->
                isDragged = dragged
            })

        Spacer(Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

        // The whole row is skipped only when both labels are empty. Each label sits in a box with
        // weight 1f, so the two labels split the width equally, one aligned left and one aligned
        // right.
        if (labelMin.isNotEmpty() || labelMax.isNotEmpty()) {
            // Row to display labelMin on the left and labelMax on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // Display labelMin on the left
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    JDSText(
                        text = labelMin,
                        style = TypographyManager.get().textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray100
                    )
                }

                Spacer(
                    Modifier.width(
                        dimensionResource(id = R.dimen.size_spacing_xs)
                    )
                )

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd // Aligns labelMax to the right
                ) {
                    // Display labelMax on the right
                    JDSText(
                        text = labelMax, style = TypographyManager.get().textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray100
                    )
                }
            }
        }

        // The feedback block and the helper text below it are composed unconditionally, unlike the
        // min/max row. The block gets the same state that coloured the value box border, so the
        // two agree.
        JDSFeedbackBlock(
            modifier = Modifier.padding(
                top = dimensionResource(
                    id = R.dimen.size_spacing_xs
                )
            ), state = state, stateText = stateText, size = JdsFeedbackSize.SMALL
        )

        // Helper text displayed below the feedback block
        JDSText(
            modifier = Modifier.padding(
                top = dimensionResource(
                    id = R.dimen.size_spacing_xs
                )
            ),
            text = helperText,
            style = TypographyManager.get().textBodyS(),
            color = JdsTheme.colors.colorPrimaryGray80
        )
    }
}


// Function to determine the border color based on state
@Composable
fun getFeedbackColor(state: ComponentState): JDSColor {
    // Success, Warning and Error each map to their own feedback colour. The default Clear state
    // falls into the else branch and uses colorPrimary80.
    return when (state) {
        ComponentState.Success -> JdsTheme.colors.colorFeedbackSuccess50
        ComponentState.Warning -> JdsTheme.colors.colorFeedbackWarning50
        ComponentState.Error -> JdsTheme.colors.colorFeedbackError50
        else -> JdsTheme.colors.colorPrimary80  // Default color for all other states
    }
}
