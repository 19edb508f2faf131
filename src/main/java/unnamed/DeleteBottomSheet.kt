/*
 * Shows a modal bottom sheet that asks the user to confirm a delete, with a close icon, a title
 * and full-width delete and cancel buttons. The sheet's own dismiss request, the close icon and
 * the cancel button all call onDismiss. Only the delete button calls onDelete. Neither callback
 * hides the sheet here, so whether it closes depends on what the caller does. The button labels
 * come from LocalizationManager, so a table must be loaded first or they show as empty text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.JioOutlineButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    // skipPartiallyExpanded = false allows a half-expanded resting state as well as full
    // expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // With dragHandle = null the sheet has no top handle. WindowInsets(0) makes the sheet add no
    // insets of its own, so the content applies the navigation bar padding itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) }
    ) {
        // The content is a separate public composable, so the same layout can be shown outside a
        // sheet.
        DeleteBottomSheetContent(
            title = title,
            onDismiss = onDismiss,
            onDelete = onDelete
        )
    }
}

@Composable
fun DeleteBottomSheetContent(
    title: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    // Modifier order matters here. The navigation bar padding comes first, so the rounded clip and
    // the white background sit above the bar. The 24dp top padding is then applied inside the
    // white area.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        // Alignment.Start keeps the title left-aligned, and the close button overrides it with its
        // own align(Alignment.End).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Close Button
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                // The content description is a fixed English string and is not looked up in
                // LocalizationManager.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = Color.Black
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Title
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Color(0xFF141414)
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Delete Button
            JioColorButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString("delete"),
                onClick = onDelete
            )

            // The 8dp gap separates the two stacked buttons, while the 16dp spacers frame the
            // title and the bottom edge.
            Spacer(modifier = Modifier.height(8.dp))

            // Cancel Button
            JioOutlineButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString("cancel"),
                onClick = onDismiss
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
