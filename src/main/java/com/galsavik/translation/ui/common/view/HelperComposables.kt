/*
 * Shared Compose building blocks for screens: a centered empty-state layout, a text block that
 * emphasises one phrase, and HTML rendering helpers. appendHtml turns an HTML string into text
 * through the platform Html parser and appends it to an AnnotatedString builder. HtmlFormatText
 * feeds it after first converting newlines to break tags. HtmlStyledText builds its emphasis span
 * directly and parses no HTML.
 */
package com.galsavik.translation.ui.common.view

import android.text.Html
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R

@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    contextDesc: String,
    textRes: String,
) {
    // Fills the available space and centers its children on both axes, with 40dp side padding, so
    // short content sits in the middle of the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contextDesc,
        )

        Spacer(modifier = Modifier.height(24.dp))
        // The text arrives as an already resolved String and is centered to match the icon above
        // it.
        Text(
            text = textRes,
            style = TextStyle(
                color = colorResource(id = R.color.black65),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
            )
        )
    }
}


@Composable
fun HtmlStyledText(
    modifier: Modifier = Modifier,
    text: String,
    highlight: String? = null,
) {
    // Only the last occurrence of the phrase is styled. For text "Say hello to hello" and
    // highlight "hello", lastIndexOf gives 13, so characters 13 up to 18 become bold black.
    val ranges = if (highlight != null) {
        val lastIndex = text.lastIndexOf(highlight)
        listOf(
            AnnotatedString.Range(
                item = SpanStyle(
                    color = Color.Black, fontWeight = FontWeight.Bold
                ), start = lastIndex, end = lastIndex + highlight.length
            )
        )
    } else {
        // With no highlight, the text keeps only the grey base style below.
        emptyList()
    }

    Box(
        contentAlignment = Alignment.TopStart, modifier = modifier
    ) {
        // The span style is laid over this base style, so only color and weight change in the
        // highlighted part.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            text = AnnotatedString(text = text, spanStyles = ranges),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.black65),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
            )
        )
    }
}

fun AnnotatedString.Builder.appendHtml(html: String) {
    // The compact mode and the list separator flag control how block elements and list items are
    // separated in the parsed output. This two-argument overload needs API level 24 or higher.
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
    append(spanned)
}

@Composable
fun HtmlFormatText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current
) {
    // HTML parsing treats a raw newline as plain whitespace, so each one becomes an explicit break
    // tag. The result is cached until the text changes.
    val formatted = remember(text) { text.replace("\n", "<br>") }

    Text(
        modifier = modifier, text = buildAnnotatedString {
            appendHtml(formatted)
        }, style = style
    )
}
