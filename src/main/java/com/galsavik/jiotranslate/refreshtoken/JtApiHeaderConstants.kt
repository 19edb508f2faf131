/*
 * Header names and the JSON media type shared by the refresh call and the authenticator.
 */
package com.galsavik.jiotranslate.refreshtoken

object JtApiHeaderConstants {
    const val HEADER_CONTENT_TYPE: String = "Content-Type"
    const val HEADER_USER_AGENT: String = "User-Agent"
    const val HEADER_APP_VERSION_NAME: String = "x-version"
    const val HEADER_DEVICE_ID: String = "deviceId"
    const val HEADER_IDENTITY: String = "X-Identity"

    const val CONTENT_TYPE_JSON: String = "application/json"
    /**
     * Its value is the bare access token, with no scheme prefix, wherever the refresh call and the
     * authenticator set it.
     */
    const val HEADER_AUTHORIZATION: String = "Authorization"
}
