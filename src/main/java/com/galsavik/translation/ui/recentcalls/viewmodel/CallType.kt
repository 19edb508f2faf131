/*
 * The three ways a call row can end; toInfo maps any unknown backend value to MISSED.
 */
package com.galsavik.translation.ui.recentcalls.viewmodel

/** A recent call as the user saw it; the backend's typeOfCall names the same three. */
enum class CallType {
    OUTGOING, INCOMING, MISSED
}
