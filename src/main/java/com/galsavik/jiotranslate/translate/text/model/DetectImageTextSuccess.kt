/*
 * Success outcome of image text detection. Every field defaults to null, so callers must
 * null-check the result, description and locale before using them.
 */
package com.galsavik.jiotranslate.translate.text.model

import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextData

data class DetectImageTextSuccess(
    val result: DetectImageTextData? = null,
    val description: String? = null,
    val locale: String? = null
) : DetectImageTextState {
    override fun toString(): String {
        return "DetectImageTextSuccess(result=$result, description=$description, locale=$locale)"
    }
}
