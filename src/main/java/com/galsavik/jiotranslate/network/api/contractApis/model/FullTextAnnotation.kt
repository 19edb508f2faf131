/*
 * Gson model holding the pages list read from the JSON key pages.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class FullTextAnnotation(
    @SerializedName("pages")
    val pages: List<Page>
)
