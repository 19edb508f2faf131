/*
 * MainCallViewModel starts a call in OUTGOING or INCOMING and never moves it out of ENDED.
 */
package com.galsavik.translation.ui.call.viewmodel

/**
 * Where a call stands on the call screen: ringing out, ringing in, talking, or over (the screen
 * then leaves).
 */
enum class CallType {
    OUTGOING, INCOMING, STARTED, ENDED
}
