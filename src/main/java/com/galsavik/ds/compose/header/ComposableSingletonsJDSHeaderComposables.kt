package com.galsavik.ds.compose.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R

// Shows the accordion with horizontal spacing and a test tag.
val paddedAccordion: @Composable (accordion: @Composable (modifier: Modifier) -> Unit) -> Unit =
    { accordion ->
        accordion(
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.size_spacing_m),
                    end = dimensionResource(R.dimen.size_spacing_m)
                )
                .testTag("Accordion")
        )
    }
