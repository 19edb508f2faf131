package com.galsavik.ds.compose.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

import com.galsavik.ds.compose.R

/**
 * Icon tokens contain all the sizes that are not covered by [IconSize].
 *
 * @property iconRoundedCorner The rounded corner radius.
 */
internal data class IconTokens(val iconRoundedCorner: Dp)

/**
 * Function to get all Icon tokens based on the current configuration.
 *
 * @return The [IconTokens].
 */
@Composable
internal fun getIconTokens() = IconTokens(
    iconRoundedCorner = dimensionResource(id = R.dimen.size_radius_pill)
)
