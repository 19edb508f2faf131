package com.galsavik.translation.di

import android.content.Context
import com.galsavik.translation.helper.call.PhoneCallReceiver

class JtPhoneCallReceiverImpl(private val context: Context) : JtPhoneCallReceiver {
    private val receiver: PhoneCallReceiver by lazy { PhoneCallReceiver(context.applicationContext) }

    override fun getPhoneCallReceiver(): PhoneCallReceiver = receiver
}
