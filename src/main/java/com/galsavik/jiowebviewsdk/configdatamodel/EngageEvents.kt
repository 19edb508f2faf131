/*
 * Event name strings for showing and hiding the native loader.
 */
package com.galsavik.jiowebviewsdk.configdatamodel

object EngageEvents {
     const val HIDE_NATIVE_LOADER = "hideLoader"
     const val SHOW_NATIVE_LOADER = "showLoader"
}
