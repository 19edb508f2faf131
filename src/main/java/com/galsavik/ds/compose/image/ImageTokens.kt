/*
 * Bundles the corner radii, background colors, drawables and icon styling used to render images.
 * getImageTokens reads a dimension resource and the JdsTheme colors, so it can run only inside a
 * composition. It builds a new instance on each call, and callers read the fields from the
 * returned value.
 */
package com.galsavik.ds.compose.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.themes.JdsTheme

data class ImageTokens(
    val imageCorner: Dp,
    val roundedCorner: Dp,
    val roundRoundedCorner: Dp,
    val nullImageBackground: Color,
    val errorImageBackground: Color,
    @DrawableRes val defaultResourceImage: Int,
    @DrawableRes val errorResourceImage: Int,
    val imageSize: IconSize,
    val imageColor: IconColor
)

@Composable
fun getImageTokens() = ImageTokens(
    imageCorner = 0.dp,
    roundedCorner = dimensionResource(id = R.dimen.size_radius_xl),
    roundRoundedCorner = 1000.dp,
    nullImageBackground = JdsTheme.colors.colorPrimaryGray20.color,
    errorImageBackground = JdsTheme.colors.colorPrimaryGray20.color,
    defaultResourceImage = R.drawable.ic_jds_photo,
    errorResourceImage = R.drawable.ic_jds_broken_image,
    imageSize = IconSize.L,
    imageColor = IconColor.GREY_80
)
