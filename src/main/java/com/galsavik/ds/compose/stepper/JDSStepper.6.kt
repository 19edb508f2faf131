package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType

// Draws a step's circular marker, with its number or icon and colours.
@Composable
private fun JDSStepperIndicator(
	label: Int? = 0,
	variant: JDSIndicatorAtomVariant,
	type : JDSIndicatorType,
	onPositionReturn: (index: Int, position: LayoutCoordinates) -> Unit,
	icon: Int?,
	) {

	// The box is INDICATOR_SIZE pixels square, converted to dp; the index passed to
	// onPositionReturn is the label, or 0 when the label is null.
	Box(
		Modifier
			.height(convertPxToDp(INDICATOR_SIZE))
			.width(convertPxToDp(INDICATOR_SIZE))
			.onGloballyPositioned { coordinates ->
				onPositionReturn(label ?: 0, coordinates)
			},
		contentAlignment = Alignment.Center
	) {

		// All three colours depend only on the type, so the variant changes content but never
		// colour.
		val indicatorFillColor = getIndicatorFillColor(type)
		val indicatorBorderColor =getIndicatorBorderColor(type)
		val indicatorIconColor = getIndicatorIconColor(type)

		Canvas(modifier = Modifier.fillMaxSize()) {
			val canvasWidth = size.width
			val canvasHeight = size.height

			// UPCOMING and DISABLED steps get no fill, so only the 1px outline below shows; every
			// other type is filled first so the outline draws on top of it.
			if (!(type == JDSIndicatorType.UPCOMING || type == JDSIndicatorType.DISABLED)) {
				drawCircle(
					color =indicatorFillColor,
					radius = size.minDimension / 1.9f,
					center = Offset(canvasWidth / 2, canvasHeight / 2)
				)
			}

			// The outline radius is half the smaller side, slightly larger than the fill's
			// minDimension / 1.9, so the stroke rings the filled circle.
			drawCircle(
				color = indicatorBorderColor,
				radius = size.minDimension / 2,
				center = Offset(canvasWidth / 2, canvasHeight / 2),
				style = Stroke(1f)
			)
		}
		// ISSUE and COMPLETED always show the icon for their type, whatever the variant; the
		// variant only matters for the other types.
		if (!(type == JDSIndicatorType.ISSUE || type == JDSIndicatorType.COMPLETED)) {
			when (variant) {
				JDSIndicatorAtomVariant.NUMBERED -> {
					//Indicator Number
					Text(
						text = "$label",
						textAlign = TextAlign.Center,
						color = indicatorIconColor,
						modifier = Modifier
							.alpha(if (type == JDSIndicatorType.DISABLED) 0.3f else 1f)
					)

				}

				JDSIndicatorAtomVariant.ICON -> {
					//Indicator Icon
					Image(
						painter = painterResource(id = getIconDrawable(type,icon)),
						contentDescription = "Indicator Icon",
						modifier = Modifier
							.size(convertPxToDp(32f)),
						colorFilter = ColorFilter.tint(indicatorIconColor)
					)
				}

				else -> {

					// Any variant other than NUMBERED or ICON draws a dot one fifth of the box's
					// smaller side across (radius = minDimension / 10), centred.
					Canvas(modifier = Modifier.fillMaxSize()) {
						val canvasWidth = size.width
						val canvasHeight = size.height

						drawCircle(
							color = indicatorIconColor,
							radius = size.minDimension / 10,
							center = Offset(canvasWidth / 2, canvasHeight / 2)
						)
					}
				}
			}
		}
		else{
			//Indicator Icon
			Image(
				painter = painterResource(id = getIconDrawable(type,icon)),
				contentDescription = "Indicator Icon",
				modifier = Modifier
					.size(convertPxToDp(32f)),
				colorFilter = ColorFilter.tint(indicatorIconColor)
			)
		}
	}
}
private var INDICATOR_SIZE: Float = 54f
