/*
 * Renders one suggestion row that pairs a source phrase with its translation between two tappable
 * icons, each wired to its own callback. The layout runs left to right as search icon, 8 dp gap,
 * weighted text column, 8 dp gap, arrow icon, so only the column gives or takes width. Both texts
 * share one style and are limited to a single line.
 */
package com.galsavik.translation.ui.translate.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R

/**
 * The preview pairs an English source with a Hindi target and no-op callbacks to show both scripts
 * in one row.
 */
@Preview(showBackground = true)
@Composable
fun SuggestionComponentPrev() {
    SuggestionComponent(
        modifier = Modifier,
        sourceText = "hi how are you doing today",
        destinationText = "नमस्ते आप आज कैसे हैं",
        onSearchClick = {},
        onSuggestionClick = {}
    )
}

@Composable
fun SuggestionComponent(
    modifier: Modifier,
    sourceText: String,
    destinationText: String,
    onSearchClick: () -> Unit,
    onSuggestionClick: () -> Unit
) {
    // fillMaxWidth is needed so the weighted column has free width to take; without it the arrow
    // would sit right after the text.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon itself is clickable, so taps on the texts or the gaps trigger neither
        // callback.
        Image(
            painter = painterResource(id = R.drawable.ic_search_icon),
            contentDescription = "search",
            modifier = Modifier.clickable(onClick = onSearchClick)
        )
        Spacer(modifier = Modifier.width(8.dp))

        // The weight takes all leftover width, so very long text cannot push the arrow off the row;
        // maxLines = 1 keeps each text to one line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // With maxLines = 1 and the default overflow, text wider than the column is clipped at
            // its edge, not ellipsized.
            Text(
                text = sourceText,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.black65),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The second line repeats the first line's style, so source and translation differ on
            // screen only by their order.
            Text(
                text = destinationText,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.black65),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 20.sp
                )
            )
        }

        // The weighted column keeps the arrow at the end whatever the text length.
        Spacer(modifier = Modifier.width(8.dp))

        // The arrow runs onSuggestionClick alone, and the search icon runs its own callback, so
        // each end of the row fires a separate action.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = "suggestion",
            modifier = Modifier.clickable(onClick = onSuggestionClick)
        )
    }
}
