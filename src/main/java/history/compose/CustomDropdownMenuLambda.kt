/*
 * Picks one of three CustomDropdownMenu implementations by screen and passes the same expanded
 * flag, dismiss callback and item list to it.
 */
package history.compose

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.history.CustomDropdownMenu
import com.galsavik.translation.ui.history.model.MenuItem

/**
 * Callers must pass items of the MenuItem type that matches screen, because each list cast is
 * unchecked and a mismatch only surfaces when an element is read.
 */
@Composable
fun CustomDropdownMenuLambda(
    screen: Int,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    menuItems: List<Any>,
) {
    when (screen) {
        0 -> {
            CustomDropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest,
                menuItems = menuItems as List<MenuItem>,
            )
        }

        1 -> {
            com.galsavik.translation.ui.velvavio
                .CustomDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = onDismissRequest,
                    menuItems = menuItems as List<com.galsavik.translation.ui.helper.MenuItem>,
                )
        }

        else -> {
            // Any screen value other than 0 or 1, including negatives, selects the manage-history
            // menu.
            com.galsavik.translation.ui.managehistory.CustomDropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest,
                menuItems = menuItems as List<com.galsavik.translation.ui.managehistory.model.MenuItem>,
            )
        }
    }
}
