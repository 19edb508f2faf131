/*
 * Marker type that both the image text detection success and error outcomes implement.
 */
package com.galsavik.jiotranslate.translate.text.model

interface DetectImageTextState
