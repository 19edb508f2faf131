/*
 * Image metadata whose profilePic property joins the base URL and path.
 */
package com.galsavik.translation.network.api.chat.model

data class ImageMeta(
    val mOn: String,
    val baseurl: String?,
    val filePath: String,
    val path: String?
){

    val profilePic: String
        get() {
            // Plain concatenation with no separator added, e.g. "base/" + "a.png" gives
            // "base/a.png"; if either part is null the result is empty.
            return if (baseurl != null && path != null) {
                "$baseurl$path"
            } else {
                ""
            }
        }
}
