/*
 * Holds a message info, text color and line limit, and passes them to LastMessageView whenever the
 * composable lambda is invoked.
 */
package app.contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.chatthread.uihelper.LastMessageInfo
import com.galsavik.translation.ui.contact.LastMessageView

private class LastMessageViewLambda(
    private val info: LastMessageInfo,
    private val color: Color,
    private val maxLines: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LastMessageView(info = info, textColor = color, maxMessageLine = maxLines)
    }
}
