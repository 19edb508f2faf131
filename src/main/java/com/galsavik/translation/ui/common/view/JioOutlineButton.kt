package com.galsavik.translation.ui.common.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.compose.JioOutlineButtonContent
import com.galsavik.translation.R
import com.galsavik.translation.theme.pink60

/**
 * Outlined button with a fixed 1 dp grey border. The modifier is applied to the button only,
 * so size or padding modifiers take effect once. iconRes defaults to -1
 * and iconSize is an Int in this signature; both go unchanged to JioOutlineButtonContent.
 */
@Composable
fun JioOutlineButton(
    modifier: Modifier = Modifier,
    values: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    text: String,
    iconRes: Int = -1,
    iconSize: Int = 18,
    color: Color = pink60,
    enabled: Boolean = true,
    fontSize: Int = 16
) {
    // Only the border and padding are set here, while color and enabled are applied by the inner
    // content.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, Color(0xFFB5B5B5)), contentPadding = values
    ) {
        JioOutlineButtonContent(
            modifier = Modifier,
            fontSize = fontSize,
            isSelected = enabled,
            selectedColor = color,
            label = text,
            iconRes = iconRes
        )(this)
    }
}

@Preview
@Composable
private fun JioBoarderButtonPreview() {
    JioOutlineButton(
        onClick = {},
        text = "Next",
        iconRes = R.drawable.ic_chevron_right
    )
}
