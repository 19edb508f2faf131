/*
 * Renders a read-only outlined date field that behaves as a button: nothing can be typed, and a
 * tap hands control to the caller's onClick.
 */
package com.galsavik.translation.ui.managehistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R
import com.galsavik.translation.theme.blackOpacity65

/**
 * A date field of the custom range dialog: it shows [value] and cannot be typed into; a tap runs
 * [onClick], which opens the date picker. The field is disabled so the tap reaches the clickable
 * modifier, and its disabled colours are the enabled ones so it does not look greyed out.
 */
@Composable
fun ClickableTextField(value: String, onClick: () -> Unit) {
    // onValueChange is empty because the field never edits itself; the shown text changes only
    // when the caller passes a new value after a pick. The placeholder shows the dd/mm/yyyy shape
    // while value is empty, and only the disabled colour slots are overridden because enabled
    // stays false the whole time.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        enabled = false,
        readOnly = true,
        placeholder = { Text("dd/mm/yyyy") },
        trailingIcon = { Icon(painterResource(R.drawable.ic_calendar), contentDescription = null) },
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = Color.Black,
            disabledBorderColor = blackOpacity65,
            disabledPlaceholderColor = blackOpacity65,
            disabledTrailingIconColor = Color.Black
        )
    )
}
