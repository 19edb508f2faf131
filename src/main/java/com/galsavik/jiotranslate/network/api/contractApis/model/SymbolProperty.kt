/*
 * Wraps the detected break information attached to a symbol.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class SymbolProperty (
		@SerializedName("detectedBreak") val detectedBreak : DetectedBreak
)
