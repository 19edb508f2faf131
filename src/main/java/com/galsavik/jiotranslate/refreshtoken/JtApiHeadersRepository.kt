/*
 * Supplies the header values attached to each refresh-token request.
 */
package com.galsavik.jiotranslate.refreshtoken

interface JtApiHeadersRepository {
    val contentType: String
    val userAgent: String
    val version: String
    val deviceId: String
    val identity: String
}
