/*
 * Single-method callback for named bridge events; the JSON payload may be null.
 */
package com.galsavik.jiowebviewsdk.custom

import org.json.JSONObject

/** Bridge events that the SDK answers natively (the page's own loader), given by their type name. */
interface JioEngageBridge {
    fun handleEvent(event: String, payload: JSONObject?)
}
