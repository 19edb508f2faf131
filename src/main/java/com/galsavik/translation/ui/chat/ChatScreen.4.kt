package com.galsavik.translation.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.util.clickableSingle
import unnamed.LocalizationManager

// The rounded chat text field and the original-text and translation blocks
// built on the translate button. The translate button (TextTranslationButton)
// is declared elsewhere in this file.

@Composable
fun RoundedTextField(
    modifier: Modifier = Modifier,
    value: String, onValueChange: (String) -> Unit,
    placeholder: String,
    onSendMessage: () -> Unit
) {
    // Border is drawn before padding, so the 16 dp and 10 dp insets fall inside the rounded
    // outline.
    Row(modifier = modifier
        .border(width = 1.dp,
            color = Color.LightGray ,
            shape = RoundedCornerShape(20.dp))
        .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the field take all width left after the 24 dp icon, and maxLines = 8
        // caps growth at about 192 sp of text height (8 × 24 sp line height).
        BasicTextField(
            value = value,
            onValueChange = {
                onValueChange.invoke(it)
            },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(
                color = Color.Black.copy(alpha = 0.65f),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            ),
            maxLines = 8,
            decorationBox = { innerTextField ->
                // Shows the placeholder while the field is empty
                Box {
                    // The placeholder sits under innerTextField in the same Box, so it stays
                    // visible only until the first character is typed; the cursor still draws on
                    // top.
                    if (value.isEmpty()) {
                        Text(text = placeholder)
                    }
                    innerTextField()
                }
            })

        // The icon swaps on emptiness: ic_send_message while the field is empty,
        // ic_voice_chat_send once it holds text. Both tap the same onSendMessage, so the caller
        // decides what an empty value means.
        Image(painter = if(value.isEmpty()) painterResource(R.drawable.ic_send_message) else painterResource(
            R.drawable.ic_voice_chat_send
        ), contentDescription = null, modifier = Modifier
            .size(24.dp)
            .clickableSingle { onSendMessage() })
    }

}

@Composable
fun ShowOriginalTextBlock(
    messageId: String,
    isLoading: Boolean,
    translateText: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = LocalizationManager.getLocalizedString("translated_text"),
            modifier = Modifier.padding(start = 4.dp, top = 2.dp),
            style = TextStyle(
                color = lightGray,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 16.sp
            )
        )
        // The label comes first and the button follows it, the reverse of ShowTranslationBlock.
        TextTranslationButton(messageId, isLoading) {
            translateText()
        }

    }
}

@Composable
fun ShowTranslationBlock(
    messageId: String,
    isLoading: Boolean,
    translateText: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        // Unlike ShowOriginalTextBlock, isLoading is not passed to the button here; loading shows
        // only through the separate image after the spacer.
        TextTranslationButton(messageId) {
            translateText()
        }
        Spacer(modifier = Modifier.width(4.dp))
        if(isLoading)
        Image(
            painter = painterResource(R.drawable.translation_loading_state), contentDescription = "",
            modifier = Modifier
                .size(13.dp)
                .padding(top = 5.dp)
        )
    }
}
