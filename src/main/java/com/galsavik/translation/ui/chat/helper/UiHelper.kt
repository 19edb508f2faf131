/*
 * Compose pieces for chat message actions: a selection bar that shows a count and a delete icon,
 * two modal bottom sheets (delete choices and message options), a bubble shown in place of a
 * deleted message, a shared clickable option row, and an animated round checkbox. Each sheet
 * function only hosts a separate content composable inside a ModalBottomSheet, so previews can
 * render the content without a sheet. State comes in through parameters and every action leaves
 * through a callback, so the caller decides what dismissing, copying or deleting does. Titles come
 * from LocalizationManager by key, while the option labels are literal English strings.
 */
package com.galsavik.translation.ui.chat.helper

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.theme.lightWhite_bg
import com.galsavik.translation.theme.lightYellow_bg
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.textRed
import unnamed.LocalizationManager

/**
 * Bar for multi-select mode: the delete icon on the left and the selection count pushed to the
 * right edge.
 */
@Composable
fun BottomMessageSelection(
    modifier: Modifier = Modifier,
    index: Int = 0,
    enabled: Boolean = true,
    onDelete: () -> Unit
){
    Column(modifier = modifier.fillMaxWidth()) {
        HorizontalDivider()
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(grey_20)
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When enabled is false the icon still shows but taps are ignored, so the caller can
            // grey out deletion without changing the layout.
            Box(modifier = Modifier.clickable(enabled = enabled, onClick = { onDelete() })) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = "Delete",
                    tint = Color.Black.copy(alpha = 0.65f)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The index is passed as the value for the "{key}" placeholder of the localized
            // string; for example, index 3 sends "{key}" to "3". weight(1f) takes all width left
            // after the icon and spacer, and that is why TextAlign.End can place the count against
            // the right edge.
            Text(
                text = LocalizationManager.getLocalizedString(
                    "bottom_message_num_selected",
                    mapOf("{key}" to "$index")
                ),
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.Black.copy(alpha = 0.65f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                ),
                textAlign = TextAlign.End
            )
        }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DeleteMessageBottomSheet(
    onDismiss: () -> Unit,
    onDeleteAll: () -> Unit,
    onDelete: () -> Unit,
    deleteForEveryone: Boolean
) {
    // With skipPartiallyExpanded false, the sheet may rest at a partial height before it fully
    // expands.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // onDismissRequest runs on a swipe down or a tap outside the sheet. Window insets are zeroed
    // here because the content applies navigationBarsPadding itself. Without that, the bottom
    // inset would likely be applied twice.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        DeleteMessageSheetContent(
            onDismiss = onDismiss,
            onDeleteAll = onDeleteAll,
            onDelete = onDelete,
            deleteForEveryone = deleteForEveryone
        )

    }
}

/**
 * Stateless body of the delete sheet. deleteForEveryone decides whether one or two delete options
 * appear.
 */
@Composable
fun DeleteMessageSheetContent(
    onDismiss: () -> Unit,
    onDeleteAll: () -> Unit,
    onDelete: () -> Unit,
    deleteForEveryone: Boolean = true
) {
    // Modifier order matters: the navigation-bar padding sits outside the white rounded surface,
    // clip comes before background so the fill takes the rounded shape, and the top padding falls
    // inside the fill.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),

            horizontalAlignment = Alignment.Start
        ) {
            // align(End) puts only the close button on the right, while the rest of the Column
            // stays start-aligned.
            IconButton(onClick = { onDismiss.invoke() }, modifier = Modifier.align(Alignment.End)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close"
                )
            }
            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = LocalizationManager.getLocalizedString("options"),
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // With deleteForEveryone false, only "Delete for me" is shown and no divider is drawn
            // at all; with true, dividers sit between and below the two options.
            if (deleteForEveryone) {
                OptionRow(
                    text = "Delete for everyone",
                    onClick = onDeleteAll,
                    color = textRed
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = 5.dp))
            }


            OptionRow(
                text = "Delete for me",
                onClick = onDelete,
                color = textRed
            )

            // This trailing divider follows the same flag, so a lone option never gets a separator
            // under it.
            if (deleteForEveryone) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = 5.dp))
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
fun DeleteMessageSheetContentPreview() {
    DeleteMessageSheetContent(
        onDismiss = {},
        onDeleteAll = {},
        onDelete = {},
        deleteForEveryone = true
    )
}

/**
 * Placeholder bubble for a removed message: an icon, a localized label and the timestamp, styled
 * to match the message direction.
 */
@Composable
fun DeletedMessageView(
    modifier: Modifier = Modifier,
    isOutgoing: Boolean,
    timeStamp: String
) {
    // requiredWidthIn forces a width of 80 to 280 dp even against the parent's constraints. The
    // Float corner radii are pixels, not dp. Outgoing bubbles square off the bottom-end corner and
    // incoming ones the bottom-start corner, so the flat corner sits on the sender's side.
    Column(
        modifier = modifier
            .requiredWidthIn(min = 80.dp, max = 280.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 60f,
                    topEnd = 60f,
                    bottomEnd = if (!isOutgoing) 60f else 0f,
                    bottomStart = if (isOutgoing) 60f else 0f
                )
            )
            .background(color = if (isOutgoing) lightYellow_bg else lightWhite_bg)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_deleted_message),
                contentDescription = "Deleted Message",
                tint = lightGray
            )
            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = LocalizationManager.getLocalizedString("deleted_message"),
                color = lightGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.width(5.dp))

        }
        Spacer(modifier = Modifier.height(4.dp))
        // The letter spacing works out to -0.005 sp, a slight tightening of the small timestamp
        // text.
        Text(
            text = timeStamp,
            modifier = Modifier
                .wrapContentWidth(),
            color = lightGray,
            fontSize = 10.sp,
            fontWeight = FontWeight.W500,
            letterSpacing = (-0.01 * 0.5).sp,
            textAlign = TextAlign.Left,
            lineHeight = 16.sp,
        )
    }
}

@Preview
@Composable
fun DeletedMessageViewPreview() {
    DeletedMessageView(isOutgoing = false, timeStamp = "12:12")
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MessageOptionsBottomSheet(
    canCopy: Boolean,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit
){
    // Same sheet setup as the delete sheet: a partial height is allowed, there is no drag handle,
    // and insets are left to the content.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0,0,0,0) }
    ) {
        MessageOptionsSheetContent(
            canCopy = canCopy,
            onDismiss = onDismiss,
            onCopy = onCopy,
            onDelete = onDelete
        )

    }
}

/**
 * Renders the content composable directly rather than the sheet wrapper.
 */
@Preview
@Composable
fun MessageOptionsBottomSheetPreview(){
    MessageOptionsSheetContent(
        canCopy = true,
        onDismiss = {},
        onCopy = {},
        onDelete = {},
    )
}

@Composable
fun MessageOptionsSheetContent(
    canCopy: Boolean,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
) {
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {

            IconButton(onClick = { onDismiss.invoke() }, modifier = Modifier.align(Alignment.End)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close"
                )
            }
            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = LocalizationManager.getLocalizedString("options"),
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // canCopy gates the Copy row and both dividers, in the same way deleteForEveryone does
            // in the delete sheet; when it is false only Delete remains.
            if(canCopy) {
                OptionRow(
                    text = "Copy",
                    iconRes = R.drawable.ic_copy,
                    onClick = onCopy,
                    color = Color.Black.copy(alpha = 0.65f)
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = 5.dp))
            }


            OptionRow(
                text = "Delete",
                iconRes = R.drawable.ic_delete,
                onClick = onDelete,
                color = textRed
            )

            if(canCopy) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = 5.dp))
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Shared tappable row used by both sheets. The text takes all free width and an optional trailing
 * icon is tinted with the same color.
 */
@Composable
fun OptionRow(
    text: String,
    iconRes: Int? = null,
    onClick: () -> Unit,
    color: Color

) {
    // clickable comes after padding, so the 7 dp side margins are not part of the touch target.
    // The 45 dp height is fixed, so long labels are not given extra room.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 7.dp)
            .clickable { onClick.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        // Rows from the delete sheet pass no icon, so their text has the whole row width.
        if(iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = text,
                tint = color
            )
        }


    }
}

@Preview
@Composable
fun RoundCheckBoxPreview(){
    RoundCheckbox(checked = true, onCheckedChange = {})
}

/**
 * Stateless checkbox: a tap reports !checked, and the ring only changes when the caller passes the
 * new value back in.
 */
@Composable
fun RoundCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    checkedColor: Color = pink60,
    uncheckedColor: Color = Color.Gray,
    borderWidth: Dp = 2.dp,
    padding: Dp = 8.dp
) {
    // The color fades between checkedColor and uncheckedColor whenever checked flips, and is not
    // set at once.
    val animatedColor by animateColorAsState(
        targetValue = if (checked) checkedColor else uncheckedColor, label = ""
    )

    // Ring thickness grows from borderWidth to padding when checked
    val animatedSize by animateDpAsState(
        targetValue = if (checked) padding else borderWidth, label = ""
    )

    Box(
        modifier = modifier
            .size(size)
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        // The stroke is centered on the radius, so half its width lies outside the circle. With
        // the defaults (24 dp size, 12 dp radius), the unchecked 2 dp ring spans 11 to 13 dp from
        // the center. The checked 8 dp ring spans 8 to 16 dp, so its outer 4 dp reaches past the
        // edge of the Canvas. There is no inner fill; the checked state shows only as a thicker,
        // colored ring.
        Canvas(modifier = Modifier.size(size)) {
            drawCircle(
                color = animatedColor,
                radius = size.toPx() / 2,
                style = Stroke(width = animatedSize.toPx())
            )
        }
    }
}
