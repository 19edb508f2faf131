package com.galsavik.translation.ui.translate.helper.model

/**
 * Which side of a translation a language picker is for; callers store the ordinal (see
 * BottomSheetState), so the order is fixed.
 */
enum class TranslationUserType { FROM, TO }
