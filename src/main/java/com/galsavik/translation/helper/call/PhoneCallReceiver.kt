package com.galsavik.translation.helper.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Watches the phone's own (GSM) call state while the main activity is started, so that a call in
 * the app can give way to a ringing or answered phone call. The activity adds it as a lifecycle
 * observer; the phone state broadcast needs READ_PHONE_STATE, without which it never arrives and
 * the state stays idle.
 */
class PhoneCallReceiver(private val context: Context) : BroadcastReceiver(), DefaultLifecycleObserver {

    private val _isOnPhoneCall = MutableStateFlow(false)

    /** True while the phone rings or a phone call is off-hook. */
    val isOnPhoneCall: StateFlow<Boolean> = _isOnPhoneCall.asStateFlow()

    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
        _isOnPhoneCall.value = state != TelephonyManager.EXTRA_STATE_IDLE
    }

    override fun onStart(owner: LifecycleOwner) {
        ContextCompat.registerReceiver(
            context, this, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        context.unregisterReceiver(this)
    }
}
