/*
 * Holds whether the bottom sheet is shown, with the user type stored as an enum ordinal that
 * defaults to FROM.
 */
package com.galsavik.translation.ui.translate.helper.model

data class BottomSheetState(
    val showBottomSheet: Boolean,
    val userType: Int = TranslationUserType.FROM.ordinal,
    val inputLang: String = "",
    val titleText: String = "",
)
