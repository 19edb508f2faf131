package com.galsavik.translation.fcm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.call.notification.rejectCall
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.fcm.helper.CallNotificationHelper
import com.galsavik.translation.fcm.helper.Constants
import com.galsavik.translation.fcm.model.CallEvent
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the call notification's decline button: the ringing stops at once, then the caller is
 * told through the backend while the broadcast is kept alive with goAsync.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    val preferenceHelper: JtPreferenceHelper
        get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    val callHelper: CallHelper
        get() = JioTranslationUiKit.jtCallHelper.callHelper

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Constants.ACTION_CALL_REJECT) return
        val payload = intent.getStringExtra("extra_notification_payload") ?: return
        val event = Gson().fromJson(payload, CallEvent::class.java) ?: return
        CallNotificationHelper.stopRingtone()
        val pending = goAsync()
        // rejectCall cancels this scope when done; finish runs either way.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                rejectCall(this@NotificationBroadcastReceiver, event)
            } finally {
                pending.finish()
            }
        }
    }
}
