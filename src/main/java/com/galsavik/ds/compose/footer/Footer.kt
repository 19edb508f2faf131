/*
 * Top-level values, each holding a composable body with a LazyItemScope receiver, so they can be
 * handed to a lazy list item. Spacer heights are read through dimensionResource during
 * composition, so they follow the resource values for the current configuration.
 */
package com.galsavik.ds.compose.footer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.divider.JDSDivider

// Lazy list item bodies for the footer: dividers and vertical spacers.
val lambda1: @Composable (LazyItemScope.() -> Unit) = {
    JDSDivider()
}

/**
 * Same divider body as lambda1, held as a separate value.
 */
val lambda2: @Composable (LazyItemScope.() -> Unit) = {
    JDSDivider()
}

val lambda3: @Composable (LazyItemScope.() -> Unit) = {
    JDSDivider()
}

val lambda4: @Composable (LazyItemScope.() -> Unit) = {
    JDSDivider()
}

/**
 * Uses the medium spacing resource; lambda9 has the same height.
 */
val lambda5: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
}

/**
 * Uses the large spacing resource, as lambda7 does.
 */
val lambda6: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_l)))
}

val lambda7: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_l)))
}

val lambda8: @Composable (LazyItemScope.() -> Unit) = {
    JDSDivider()
}

val lambda9: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
}
