/*
 * Emits one dropdown row per menu item, with mode choosing which MenuItem type the items are and
 * how each row is built. Mode 0 builds the text and icon inline, mode 1 takes both slots from
 * ImageMenuItemLambda, and any other mode uses ManageMenuItemLambda text with no leading icon.
 * Each row's click runs the item's own onClick.
 */
package history.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.lambda.ImageMenuItemLambda
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.ui.history.model.MenuItem
import composables.ManageMenuItemLambda

/**
 * The ColumnScope receiver means this can only be called from inside a column-scoped content
 * block, such as a dropdown menu's content.
 */
@Composable
fun ColumnScope.DropdownMenuContentLambda(
    menuItems: List<*>,
    mode: Int,
) {
    when (mode) {
        0 -> {
            // Each element is cast to the history MenuItem, so an element of any other type throws
            // ClassCastException here.
            menuItems.forEach { item ->
                item as MenuItem
                // item.icon must be a drawable resource id, and the label also serves as the
                // icon's content description.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item.label,
                            style =
                                TextStyle(
                                    color = linearGradientBottom,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 16.sp,
                                ),
                        )
                    },
                    onClick = item.onClick,
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.label,
                        )
                    },
                )
            }
        }

        1 -> {
            menuItems.forEach { item ->
                item as com.galsavik.translation.ui.helper.MenuItem
                // ImageMenuItemLambda called with 0 and with 1 supplies the text slot and the
                // leading-icon slot respectively.
                DropdownMenuItem(
                    text = ImageMenuItemLambda(item, 0),
                    onClick = item.onClick,
                    leadingIcon = ImageMenuItemLambda(item, 1),
                )
            }
        }

        else -> {
            menuItems.forEach { item ->
                item as com.galsavik.translation.ui.managehistory.model.MenuItem
                // Rows in this mode have no leading icon.
                DropdownMenuItem(
                    text = ManageMenuItemLambda(item, 12),
                    onClick = item.onClick,
                )
            }
        }
    }
}
