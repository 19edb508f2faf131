/*
 * Marker type implemented by the success and error outcomes of image-to-text conversion.
 */
package com.galsavik.jiotranslate.translate.text.model

interface ImageToTextState
