/*
 * Maps the current call state to the buttons the call screen should show. Each branch builds a new
 * list of ActionButton values. The visible text comes from LocalizationManager, while the action
 * field holds a fixed key, so a label can change with the language without changing the key that
 * callers match on.
 */
package com.galsavik.translation.ui.call.helper

import androidx.compose.ui.graphics.Color
import com.galsavik.translation.R
import com.galsavik.translation.ui.call.viewmodel.CallType
import unnamed.LocalizationManager

/**
 * A null or unlisted callType falls to the else branch, which returns the same single End button
 * as OUTGOING.
 */
fun getActionButtons(callType: CallType?): List<ActionButton> {
    return when (callType) {
        // Decline comes before Accept, so it comes first for any caller that lays buttons out in
        // list order.
        CallType.INCOMING -> {
            listOf(
                ActionButton(
                    text = LocalizationManager.getLocalizedString("decline"),
                    action = "Decline",
                    color = Color(0xFFE30513),
                    imageRes = R.drawable.ic_call_end
                ),
                ActionButton(
                    text = LocalizationManager.getLocalizedString("accept"),
                    action = "Accept",
                    color = Color(0xFF10D974),
                    imageRes = R.drawable.ic_call_accept
                )
            )
        }
        CallType.OUTGOING -> {
            listOf(
                ActionButton(
                    text = LocalizationManager.getLocalizedString("end"),
                    action = "End",
                    color = Color(0xFFE30513),
                    imageRes = R.drawable.ic_call_end
                )
            )
        }
        // Once the call has started, only one button is offered: action key Hold with the
        // microphone icon.
        CallType.STARTED -> {
            listOf(
                ActionButton(
                    text = LocalizationManager.getLocalizedString("hold"),
                    action = "Hold",
                    color = Color(0xFF10D974),
                    imageRes = R.drawable.ic_mic_white
                )
            )
        }
        else -> {
            listOf(
                ActionButton(
                    text = LocalizationManager.getLocalizedString("end"),
                    action = "End",
                    color = Color(0xFFE30513),
                    imageRes = R.drawable.ic_call_end
                )
            )
        }
    }


}
