/*
 * Two single-line text inputs built on BasicTextField, each drawing a row of optional leading
 * content, a weighted box that stacks the placeholder under the editable text, and optional
 * trailing content. CustomTextField keeps its own text in saveable state and reports every edit
 * through onQueryChange. CustomTextFieldSearch holds no text: it shows whatever searchText the
 * caller passes in, so the caller must feed each change back. Both use the same dark 16sp text and
 * matching cursor colour.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.sp

@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    placeholder: String? = "Placeholder",
    onQueryChange: (String) -> Unit,
    enabled: Boolean = true
) {
    // The text starts empty and survives recomposition and configuration changes; callers cannot
    // set or clear it, only observe edits through onQueryChange.
    var text by rememberSaveable { mutableStateOf("") }
    BasicTextField(
        value = text,
        onValueChange = { text = it
                        onQueryChange(it)},
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        textStyle = LocalTextStyle.current.copy(
            color = Color(0xFF141414),
            fontSize = 16.sp
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color(0xFF141414)),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                leadingContent?.invoke()
                // weight(1f) gives the box all width left over after the leading and trailing
                // content.
                Box(modifier = Modifier.weight(1f)) {
                    // Placeholder is shown only while nothing has been typed
                    if (text.isEmpty() && placeholder != null) {
                        Text(text = placeholder)
                    }
                    // Drawn after the placeholder, so the editable text sits on top of it within
                    // the Box.
                    innerTextField()
                }
                trailingContent?.invoke()
            }
        }
    )
}

/**
 * Stateless variant: the displayed value comes only from searchText.
 */
@Composable
fun CustomTextFieldSearch(
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    placeholder: String? = "Placeholder",
    onQueryChange: (String) -> Unit,
    backgroundColor: Color = Color(0xFFF5F5F5),
    searchText:String
) {

    // Edits are only forwarded; if the caller never updates searchText, typed characters do not
    // appear.
    BasicTextField(
        value = searchText,
        onValueChange = { onQueryChange(it) },
        modifier = modifier
            .background(backgroundColor, MaterialTheme.shapes.small)
            .fillMaxWidth(),
        readOnly = false,
        textStyle = LocalTextStyle.current.copy(
            color = Color(0xFF141414),
            fontSize = 16.sp
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color(0xFF141414)),
        decorationBox = { innerTextField ->
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                leadingContent?.invoke()
                Box(modifier = Modifier.weight(1f)) {
                    // Placeholder is shown only while the search text is empty
                    if (searchText.isEmpty() && placeholder != null) {
                        Text(text = placeholder)
                    }
                    innerTextField()
                }
                trailingContent?.invoke()
            }
        }
    )
}
