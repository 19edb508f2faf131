/*
 * Draws one chat thread row: a circular avatar, then a column with the name and optional time on
 * top and the optional last-message preview below. The whole row is clickable. The caller supplies
 * the text colour and numeric font weight, and both the name and the preview use them, so the two
 * always share one emphasis.
 */
package app.contact.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.contact.ContactImageView
import com.galsavik.translation.ui.contact.LastMessageView

private class ChatThreadItemContent(
    val modifier: Modifier,
    val onClick: (ChatThreadInfo) -> Unit,
    val info: ChatThreadInfo,
    val fontWeight: Int,
    val textColor: Color
) {
    @Composable
    operator fun invoke(p1: Shape) {
        // The Box carries the caller's modifier and the click handler, so tapping anywhere across
        // the full width hands this row's info to onClick.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick(info) }
        ) {
            // Each row has a fixed 68 dp height and 24 dp side padding, so items line up whether
            // or not the time or preview is present.
            Row(
                modifier = Modifier
                    .height(68.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clip comes before the background, so the fill colour is drawn only inside
                // the 32 dp circle. placeholderSize matches that 32 dp size.
                ContactImageView(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(4293389304L)),
                    name = info.name,
                    imageUrl = info.profilePicUrl,
                    placeholderSize = 32
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the text column all the width left after the avatar and spacer.
                // Its rows sit 4 dp apart and are centred vertically in the 68 dp height.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(
                        space = 4.dp,
                        alignment = Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row {
                        // The name also takes weight(1f), so the time keeps its natural width and
                        // a long name is cut to one line with an ellipsis. FontWeight requires the
                        // supplied weight to be between 1 and 1000.
                        Text(
                            text = info.name,
                            modifier = Modifier.weight(1f),
                            style = TextStyle(
                                color = textColor,
                                fontSize = 18.sp,
                                lineHeight = 24.sp,
                                fontWeight = FontWeight(fontWeight)
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // With no time, nothing is drawn after the 10 dp spacer.
                        info.time?.let { it ->
                            Text(
                                text = it,
                                style = TextStyle(
                                    color = Color(4279505940L).copy(alpha = 0.65f),
                                    fontSize = 14.sp,
                                    lineHeight = 24.sp,
                                    fontWeight = FontWeight(500)
                                ),
                                maxLines = 1
                            )
                        }
                    }
                    Row {
                        // A null lastMessageInfo leaves this second row empty.
                        info.lastMessageInfo?.let {
                            LastMessageView(it, textColor, fontWeight)
                        }
                    }
                }
            }
        }
    }
}
