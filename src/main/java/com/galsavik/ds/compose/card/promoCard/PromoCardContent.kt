/*
 * Draws a promo card: a cropped, full-width image sits on a primary-colour backdrop, and ArcView
 * is stacked over it in the same Box. Once laid out, the image writes 70% and 30% of its pixel
 * height into the caller-owned rainbowMargin and rainbowMinHeight states. invoke reads those
 * states back for ArcView, so a change in image height recomposes the arc with the new geometry.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.image.ImageFocus
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * Holds every card input fixed per instance; only the two MutableState fields change, and they are
 * written during layout.
 */
internal class PromoCardContent(
    private val title: String,
    private val description: String,
    private val primaryCta: String,
    private val size: ContentBlockSize,
    private val children: (@Composable () -> Unit),
    private val onClick: (() -> Unit),
    private val rainbowMargin: MutableState<Int>,
    private val rainbowMinHeight: MutableState<Int>,
    private val imageRatio: ImageRatioState,
    private val imageFocus: Alignment,
    private val image: Any?
) {

    @Composable
    operator fun invoke() {
        // All colours below are read inside this bold theme, so they come from the bold palette.
        JdsTheme(getThemeManager().bold) {
            val cubeColor = JdsTheme.colors.colorPrimary60
            val cubeColorLight = JdsTheme.colors.colorPrimaryBackground.color
            Box(Modifier) {
                Box(Modifier.background(cubeColor.color)) {
                    JDSImage(
                        Modifier
                            // The arc starts at 70% of the image height; the rest is its minimum height
                            .onGloballyPositioned(remember(rainbowMargin, rainbowMinHeight) {
                                { coordinates: LayoutCoordinates ->
                                    rainbowMargin.value = (coordinates.size.height * 0.7).toInt()
                                    // toInt truncates, e.g. height 333 gives margin 233 (from
                                    // 233.1) and min height 99 (from 99.9).
                                    rainbowMinHeight.value = (coordinates.size.height * 0.3).toInt()
                                }
                            })
                            .fillMaxWidth(),
                        ImageRatio.fromValue(imageRatio.value),
                        ImageFocus.fromValue(imageFocus),
                        contentScale = ContentScale.Crop,
                        src = image
                    )
                }
                // Declared after the image box, so it draws above the image. On the first pass it
                // gets the states' initial values, and it recomposes once layout has written the
                // measured ones.
                ArcView(
                    Modifier,
                    rainbowMargin.value,
                    rainbowMinHeight.value,
                    cubeColorLight,
                    title,
                    description,
                    primaryCta,
                    size,
                    children,
                    onClick
                )
            }
        }
    }

}
