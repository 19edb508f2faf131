/*
 * Supplies the values for the headers attached to each refresh request.
 */
package com.galsavik.translation.network.api.refreshtoken

interface ApiHeadersRepository {
    fun getContentType(): String
    fun getUserAgent(): String
    fun getVersion(): String
    fun getIdentity(): String
    fun getDeviceId(): String
}
