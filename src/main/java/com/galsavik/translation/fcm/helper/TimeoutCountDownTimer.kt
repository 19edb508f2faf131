/*
 * Counts down the ring period of an incoming call and logs the whole seconds left on each tick.
 * When it finishes, it cancels the notification by the id CallNotificationHelper last stored and
 * stops the ringtone and vibration.
 */
package com.galsavik.translation.fcm.helper

import android.os.CountDownTimer
import timber.log.Timber

class TimeoutCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // With 40000 ms left, 40000 / 1000 logs 40.
        Timber.tag("CallNotificationHelper").d("seconds remaining: ${millisUntilFinished / 1000}")
    }

    override fun onFinish() {
        try {
            CallNotificationHelper.notificationManager?.cancel(CallNotificationHelper.notificationId)
            CallNotificationHelper.stopRingtone()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
