package ui.chatthread.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.uihelper.MessageType
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel
import unnamed.LocalizationManager

/**
 * The row at [index] of the thread list: tapping it opens the chat, the voice icon calls (the
 * kinds of [ChatThreadClickHandler]). Unread threads are bold and carry their count, as on the
 * contact screen's thread list. [threadsState] is kept for the builder's call shape; rows read
 * the [threads] snapshot the builder took.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatThreadItemContent(
    threads: List<ChatThreadInfo>,
    viewModel: ChatThreadViewModel,
    threadsState: State<List<ChatThreadInfo>?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val info = threads[index]
    val unread = info.unreadCount > 0
    Row(
        modifier = Modifier.fillMaxWidth().height(72.dp).background(Color.White)
            .clickable(onClick = ChatThreadInfoCallback(ChatThreadClickHandler(viewModel, 0), info, 0))
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(info.title, fontSize = 18.sp, fontWeight = FontWeight(if (unread) 700 else 500), maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            val last = info.lastMessageInfo
            // A message deleted for everyone and a voice message preview as labels, not as text.
            val preview = when {
                last == null -> ""
                last.status == "toBeDeleted" -> LocalizationManager.getLocalizedString("message_deleted")
                last.messageType == MessageType.AUDIO -> LocalizationManager.getLocalizedString("voice_message")
                else -> last.lastMessage
            }
            Text(preview, fontSize = 14.sp, color = Color(0xFF141414).copy(alpha = 0.65f), maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(info.time.orEmpty(), fontSize = 12.sp, color = Color(0xFF141414).copy(alpha = 0.65f))
            if (unread) {
                Text(info.unreadCount.toString(), color = Color.White, fontSize = 12.sp,
                    modifier = Modifier.background(Color(0xFFBE0000), CircleShape).padding(horizontal = 5.dp))
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_voice_translation),
            contentDescription = "Voice",
            modifier = Modifier.padding(start = 8.dp)
                .clickable(onClick = ChatThreadInfoCallback(ChatThreadClickHandler(viewModel, 1), info, 0))
        )
    }
}
