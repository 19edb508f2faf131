/*
 * Header names and the JSON content type used when building token refresh requests, kept in one
 * place so each header is spelled the same everywhere.
 */
package com.galsavik.translation.network.api.refreshtoken

object ApiHeaderConstants {
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_DEVICE_ID = "deviceId"
    const val HEADER_USER_AGENT = "User-Agent"
    const val HEADER_APP_VERSION_NAME = "x-version"
    const val HEADER_IDENTITY = "X-Identity"
    const val HEADER_CONTENT_TYPE = "Content-Type"
    const val CONTENT_TYPE_JSON = "application/json"

}
