/*
 * Renders the horizontal promo card: a rounded card with no elevation, whose full-width box holds
 * an image, a content block with title, description and one primary button, and a 40dp arc strip
 * clipped to horizontalPromoCardCurveShape. The three children are placed by the measure policy
 * from measurePromoCardChildren, which is built from the available width in pixels. That policy
 * gets a callback that writes a height into the caller-owned curveHeight state. While that state
 * is zero, the children are sized loosely. Once a height is stored, the next composition pins the
 * image, the content and the arc to that height.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.contentBlock.JDSContentBlock
import com.galsavik.ds.compose.image.ImageFocus
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
internal fun HorizontalPromoCardContent(
    roundedCornerRadius: Dp,
    curveHeight: MutableState<Int>,
    imageRatio: ImageRatioState,
    imageFocus: Alignment,
    image: Any,
    size: ContentBlockSize,
    title: String,
    description: String,
    onClick: () -> Unit,
    primaryCTA: String,
    children: @Composable () -> Unit,
    promoCardContentWidth: Dp,
) {
    // Primary shade painted on the box behind all three children, so it shows wherever they do not
    // cover the card.
    val color = JdsTheme.colors.colorPrimary60.color
    // Theme colour for the arc and content background, read through a shared helper
    val arcViewBackgroundColor = JdsTheme.colors.getPrimaryBackgroundColor()
    // The card shape and the inner background use the same radius, so the painted colour follows
    // the card's rounded outline.
    Card(
        shape = RoundedCornerShape(roundedCornerRadius),
        elevation = 0.dp,
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .background(
                    color = color,
                    shape = RoundedCornerShape(roundedCornerRadius),
                )
                .fillMaxWidth(),
        ) {
            // maxWidth is the width constraint the parent gives this box, in Dp; it is kept in Dp
            // because the first branch halves it for the content block.
            val availableMaxWidthDp = maxWidth
            // Converts that width to whole pixels for the measure policy; for example, 360dp at
            // density 3.0 gives 1080 px, and toInt drops any fraction.
            val availableWidth = with(
                LocalDensity.current,
            ) { availableMaxWidthDp.toPx().toInt() }
            // The policy is rebuilt on each composition of this box, and its callback stores the
            // reported height in curveHeight, a state that is shared with the caller.
            val horizontalPromoCardMeasurePolicy = measurePromoCardChildren(
                availableWidth,
            ) { contentHeight ->
                curveHeight.value = contentHeight
            }
            // Reading curveHeight.value here makes this block recompose whenever the callback
            // writes it, so a stored non-zero height switches to the else branch, while a stored
            // zero keeps this first layout.
            if (curveHeight.value == 0) {
                // Curve height not measured yet: image fills the height, content takes half the width
                Layout(
                    content = {
                        JDSImage(
                            modifier = Modifier
                                .fillMaxHeight(),
                            aspectRatio = ImageRatio.fromValue(imageRatio.value),
                            imageFocus = ImageFocus.fromValue(imageFocus),
                            contentScale = ContentScale.Crop,
                            src = (image),
                        )
                        JDSContentBlock(
                            modifier = Modifier
                                .background(color = arcViewBackgroundColor)
                                .width(availableMaxWidthDp / 2)
                                .padding(
                                    all = dimensionResource(
                                        id = R.dimen.size_spacing_l,
                                    ),
                                ),
                            size = size,
                            title = (title),
                            description = (description),
                            primaryCTA = ContentBlockButtonAttr(
                                (onClick),
                                (primaryCTA),
                            ),
                            children = (children),
                        )
                        Box(
                            modifier = Modifier
                                .clip(
                                    shape = horizontalPromoCardCurveShape,
                                )
                                .background(color = arcViewBackgroundColor)
                                .width(40.dp),
                        )
                    },
                    measurePolicy = horizontalPromoCardMeasurePolicy,
                    modifier = Modifier,
                )
            } else {
                // Both branches emit the children in the same order (image, content block, arc),
                // and the measure policy receives them in that order, so reordering them changes
                // which child it places where; here every child takes the stored height, and the
                // content width comes from promoCardContentWidth instead of half the box.
                Layout(
                    content = {
                        val promoCardCurveHeightDp = with(LocalDensity.current) {
                            // Converts the stored pixel height to Dp for the modifiers below; for
                            // example, 600 px at density 3.0 gives 200dp.
                            curveHeight.value.toDp()
                        }
                        JDSImage(
                            modifier = Modifier
                                .height(height = promoCardCurveHeightDp),
                            aspectRatio = ImageRatio.fromValue(imageRatio.value),
                            imageFocus = ImageFocus.fromValue(imageFocus),
                            contentScale = ContentScale.Crop,
                            src = (image),
                        )
                        JDSContentBlock(
                            modifier = Modifier
                                .background(color = arcViewBackgroundColor)
                                .width(width = promoCardContentWidth)
                                .height(height = promoCardCurveHeightDp)
                                .padding(
                                    all = dimensionResource(
                                        id = R.dimen.size_spacing_l,
                                    ),
                                ),
                            size = size,
                            title = (title),
                            description = (description),
                            primaryCTA = ContentBlockButtonAttr(
                                (onClick),
                                (primaryCTA),
                            ),
                            children = (children),
                        )
                        Box(
                            modifier = Modifier
                                .clip(
                                    shape = horizontalPromoCardCurveShape,
                                )
                                .background(color = arcViewBackgroundColor)
                                .height(promoCardCurveHeightDp)
                                .width(
                                    width = 40.dp,
                                ),
                        )
                    },
                    measurePolicy = horizontalPromoCardMeasurePolicy,
                    modifier = Modifier,
                )
            }
        }
    }
}
