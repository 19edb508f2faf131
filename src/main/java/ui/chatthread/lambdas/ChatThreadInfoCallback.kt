/*
 * Binds one ChatThreadInfo to a callback as a no-argument lambda, so a click can pass along the
 * captured thread; every kind value makes the same call.
 */
package ui.chatthread.lambdas

import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo

class ChatThreadInfoCallback(
    private val callback: (ChatThreadInfo) -> Unit,
    private val info: ChatThreadInfo,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(info)
            1 -> callback(info)
            2 -> callback(info)
            else -> callback(info)
        }
    }
}
