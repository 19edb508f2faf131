/*
 * Draws a small notification button with a pill or circle shape. It shows only an icon when the
 * text is empty, and otherwise shows text with an optional trailing icon. The public function
 * returns early when there is nothing to show. It then builds the colours from a remembered
 * interaction source and layers the modifiers: dimming, an optional border, and a click handler.
 * The finished modifier goes to IconButton or TextButton. Each helper clips and fills its own
 * background from the shared colours object and sizes itself with ButtonSize.SMALL dimensions.
 */
package com.galsavik.ds.compose.toast.utility.notificationButton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

/**
 *
 * A reusable Composable function for Notification Button.
 *
 * @param modifier The modifier used to decorate the button's layout, defaults to [Modifier].
 * @param kind The type of button , use secondary for bordered button.
 * @param icon The Resource of the icon to display at the button.

 * @param text The text of the button.
 * @param disabled The disabled state of the button.
 * @param onClick The callback to be invoked when the button is clicked.
 * @param contentDescription The content description of the icon-only button.
 */
@Composable
fun JDSNotificationButton(
    modifier: Modifier = Modifier,
    kind: NotificationButtonType,
    icon: Any? = null,
    text: String = "",
    disabled: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String = ""
) {
    // Nothing to show without text or icon
    if (text.trim().isEmpty() && (icon == null || icon == 0)) return
    // The same interaction source goes to both the colour object and the clickable below. Both
    // therefore observe this button's press interactions, and remember keeps the source stable
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonColors = JioNotificationButtonColors(interactionSource = interactionSource, kind)

    // Being disabled only drops opacity to 30% here; clicks are blocked separately through enabled
    // = !disabled.
    val disabledModifier = modifier
        .alpha(if (disabled) 0.3f else 1f)
        .then(
            when (kind) {
                // Only SECONDARY gets a border, 1dp wide. The border is a circle when the trimmed
                // text is empty, matching IconButton's clip, and otherwise uses the pill radius
                // that TextButton clips to.
                NotificationButtonType.SECONDARY -> {
                    Modifier.border(
                        BorderStroke(
                            1.dp,
                            buttonColors.borderColor?.color ?: Color.Transparent
                        ),
                        shape = if (text.trim().isEmpty()) CircleShape else RoundedCornerShape(
                            dimensionResource(R.dimen.size_radius_pill)
                        )
                    )
                }

                else -> Modifier
            }
        )


    // With indication set to null there is no ripple, so any visual press feedback can only come
    // from buttonColors, which shares the interaction source.
    val finalModifier =
        disabledModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !disabled,
            onClick = onClick
        )

    // The icon-only path is chosen by untrimmed emptiness. An icon value of 0 is handled like a
    // missing icon everywhere in this file, and it is compared as Any because icon is not typed.
    if (text.isEmpty()) {
        IconButton(finalModifier, if (icon != null && icon != 0) icon else null, disabled, buttonColors, contentDescription)
    } else {
        TextButton(finalModifier, icon, disabled, buttonColors, text)
    }
}

/**
 * Renders the icon-only variant as a circle whose diameter comes from the icon padding plus the
 * icon size of ButtonSize.SMALL.
 */
@Composable
private fun IconButton(
    modifier: Modifier,
    icon: Any?,
    disabled: Boolean,
    buttonColors: JioNotificationDefaultButtonColors,
    contentDescription: String
) {
    // Clipping happens before the background so the fill is round rather than square.
    val colorModifier = modifier
        .clip(CircleShape)
        .background(buttonColors.backgroundColor.color)

    val size = ButtonSize.SMALL

    Box(colorModifier) {
        PrJDSIcon(
            modifier = Modifier
                .padding(dimensionResource(size.iconButtonPadding))
                .size(dimensionResource(size.iconSize)),
            iconData = icon,
            color = buttonColors.contentColor,
            contentDescription = contentDescription
        )
    }
}

/**
 * Renders the text variant inside a pill. The text comes first and an optional icon trails at the
 * end, with SMALL horizontal and vertical padding around both.
 */
@Composable
private fun TextButton(
    modifier: Modifier,
    icon: Any?,
    disabled: Boolean,
    buttonColors: JioNotificationDefaultButtonColors,
    text: String
) {
    // The pill radius here matches the SECONDARY border radius chosen in JDSNotificationButton, so
    // the outline follows the filled shape.
    val colorModifier = modifier
        .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill)))
        .background(buttonColors.backgroundColor.color)


    val size = ButtonSize.SMALL

    Row(
        modifier = colorModifier
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues)
            )
        ,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Constraints chain emptyBox, then the text, then the icon row, which is pinned to the
        // parent end. All three are centred vertically against the parent.
        ConstraintLayout {
            val (emptyBox, icLeading, btnText, btnIcon) = createRefs()
            Box(modifier = Modifier.constrainAs(emptyBox) {
                start.linkTo(parent.start)
                end.linkTo(icLeading.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })

            // An extra xs end padding is added only when an icon will follow, so a text-only
            // button has no trailing gap.
            JDSText(
                modifier = Modifier
                    .constrainAs(btnText) {
                        start.linkTo(emptyBox.end)
                        end.linkTo(btnIcon.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // preferredWrapContent sizes the text to its content but still respects
                        // its start and end links, so long text is limited to the space left
                        // before the icon row.
                        width = Dimension.preferredWrapContent
                    }
                    .padding(end = if (icon != null && icon != 0) dimensionResource(id = R.dimen.size_spacing_xs) else 0.dp),
                text = text,
                style = TypographyManager.get().textButton(),
                color = buttonColors.contentColor
            )

            // The Row is always placed, even with no icon. In that case it takes zero width and
            // the text's end link effectively reaches the parent end.
            Row(
                modifier = Modifier.constrainAs(btnIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                horizontalArrangement = Arrangement.Start
            ) {
                // The same null-or-0 check used for the text padding decides whether the icon is
                // drawn, keeping the gap and the icon in step.
                if (icon != null && icon != 0) {
                    PrJDSIcon(
                        modifier = Modifier.size(dimensionResource(ButtonSize.SMALL.iconSize)),
                        iconData = icon,
                        color = buttonColors.contentColor
                    )
                }
            }
        }
    }
}
