/*
 * A tab entry that pairs a text label with an Int icon value named iconRes.
 */
package com.galsavik.translation.ui.translate.model

data class TranslationTab(val text: String, val iconRes: Int)
