/*
 * Holds a fixed catalogue of coach-mark entries for each guided screen and returns the entry that
 * matches one of that screen's reveal keys. Each list pairs one screen's reveal-state enum values
 * with localized title and description text and layout hints such as arrangement and start or end
 * margin. getUserGuideItem picks the list from the UserGuideScreenName and searches it by the key
 * field for that screen. An entry is found only if it sets that field.
 */
package com.galsavik.translation.ui.userguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.translate.helper.model.CallRevealStates
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates
import com.galsavik.translation.ui.translate.helper.model.ChatRevealStates
import com.galsavik.translation.ui.translate.helper.model.ConverseTranslationRevealStates
import com.galsavik.translation.ui.translate.helper.model.ImageToTextRevealStates
import com.galsavik.translation.ui.translate.helper.model.TextTranslationRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import unnamed.LocalizationManager

/**
 * Because this is a Kotlin object, every list below is built once, on first access to
 * UserGuideHelper. All getLocalizedString calls run at that moment, and the strings they return
 * are kept from then on.
 */
object UserGuideHelper {

    /**
     * Entries here are matched only through textTranslationRevealKey. Each new step needs a
     * distinct enum value, because find returns the earliest entry when two share a key.
     */
    val listOfTextTranslationCoachMarks = listOf(
        UserGuideItem(
            textTranslationRevealKey = TextTranslationRevealStates.CHANGE_INPUT_LANGUAGE,
            title = LocalizationManager.getLocalizedString("change_input_text_title"),
            desc = LocalizationManager.getLocalizedString("change_input_text_description"),
            arrangement = Arrangement.Bottom,
            startMargin = 200.dp
        ),
        UserGuideItem(
            textTranslationRevealKey = TextTranslationRevealStates.CHANGE_OUTPUT_LANGUAGE,
            title = LocalizationManager.getLocalizedString("change_input_text_title"),
            desc = LocalizationManager.getLocalizedString("change_input_text_description"),
            arrangement = Arrangement.Bottom,
            startMargin = 200.dp
        ),
        UserGuideItem(
            textTranslationRevealKey = TextTranslationRevealStates.SWAP_BUTTON,
            title = LocalizationManager.getLocalizedString("change_input_text_title"),
            desc = LocalizationManager.getLocalizedString("change_input_text_description"),
            arrangement = Arrangement.Bottom,
            startMargin = 200.dp
        )
    )

    /**
     * VOICE_CHAT uses a bottom arrangement with a start margin. VOICE_CALL uses a top arrangement,
     * turns on isMarginEnabled and gives an end margin instead.
     */
    val listOfChatCoachMarks = listOf(
        UserGuideItem(
            chatRevealStates = ChatRevealStates.VOICE_CHAT,
            title = LocalizationManager.getLocalizedString("audio_message"),
            desc = LocalizationManager.getLocalizedString("voice_message_desc"),
            arrangement = Arrangement.Bottom,
            startMargin = 100.dp
        ),
        UserGuideItem(
            chatRevealStates = ChatRevealStates.VOICE_CALL,
            title = LocalizationManager.getLocalizedString("voice_call"),
            desc = LocalizationManager.getLocalizedString("voice_call_desc"),
            isMarginEnabled = true,
            arrangement = Arrangement.Top,
            endMargin = 100.dp
        )
    )

    /**
     * Call entries follow the same layout split as chat and are matched through callRevealState.
     */
    val listOfCallCoachMarks = listOf(
        UserGuideItem(
            callRevealState = CallRevealStates.MIC_BUTTON,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc"),
            arrangement = Arrangement.Bottom,
            startMargin =200.dp
        ),
        UserGuideItem(
            callRevealState = CallRevealStates.END_CALL,
            title = LocalizationManager.getLocalizedString("end_call"),
            desc = LocalizationManager.getLocalizedString("end_call_desc"),
            isMarginEnabled = true,
            arrangement = Arrangement.Top,
            endMargin = 100.dp
        )
    )

    /**
     * The first two entries set a bottom arrangement and a 200.dp start margin. The last three
     * pass neither, so they take whatever defaults UserGuideItem declares.
     */
    val listOfConverseTranslationCoachMarks = listOf(
        UserGuideItem(
            converseRevealKey = ConverseTranslationRevealStates.CHANGE_LANGUAGE_ONE,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc"),
            arrangement = Arrangement.Bottom,
            startMargin = 200.dp
        ),
        UserGuideItem(
            converseRevealKey = ConverseTranslationRevealStates.CHANGE_LANGUAGE_TWO,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc"),
            arrangement = Arrangement.Bottom,
            startMargin =200.dp
        ),
        UserGuideItem(
            converseRevealKey = ConverseTranslationRevealStates.SPEAK_LANGUAGE_ONE,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc")
        ),
        UserGuideItem(
            converseRevealKey = ConverseTranslationRevealStates.SPEAK_LANGUAGE_TWO,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc")
        ),
        UserGuideItem(
            converseRevealKey = ConverseTranslationRevealStates.SWAP_BUTTON_CONVERSE,
            title = LocalizationManager.getLocalizedString("speak_your_language"),
            desc = LocalizationManager.getLocalizedString("speak_your_language_desc")
        )
    )

    /**
     * Holds one entry, which is returned only for ImageToTextRevealStates.ADD_MEDIA_BUTTON.
     */
    val listOfImageToTextCoachMarks = listOf(
        UserGuideItem(
            imageToTextRevealStates = ImageToTextRevealStates.ADD_MEDIA_BUTTON,
            title = LocalizationManager.getLocalizedString("add_media_desc"),
            desc = ""
        ),
    )

    val listOfChatListViewCoachMarks = listOf(
        UserGuideItem(
            chatListViewRevealStates = ChatListRevealStates.CHAT_LIST_VIEW,
            title = LocalizationManager.getLocalizedString("chat_list"),
            desc = LocalizationManager.getLocalizedString("chat_list_desc")
        ),
    )

    // Finds the coach mark of the given screen whose reveal key is the given key.
    fun getUserGuideItem(key: Any, screenName: UserGuideScreenName): UserGuideItem? {
        // The when has no else branch, so it must cover every UserGuideScreenName value. A new
        // screen name will not compile until it gets a branch and a list here.
        return when (screenName) {
            UserGuideScreenName.TEXT_TRANSLATION_SCREEN -> {
                // The comparison is by reference (===), which suits enum entries because each
                // entry is a single instance. For example, the key SWAP_BUTTON returns the third
                // entry. A key that is not in the list, including one from another screen's enum,
                // yields null.
                listOfTextTranslationCoachMarks.find { it.textTranslationRevealKey === key }
            }

            UserGuideScreenName.CONVERSE_SCREEN -> {
                listOfConverseTranslationCoachMarks.find { it.converseRevealKey === key }
            }

            UserGuideScreenName.CHAT -> {
                // The key must be a ChatRevealStates value. A CallRevealStates key passed with
                // CHAT matches nothing and returns null.
                listOfChatCoachMarks.find { it.chatRevealStates === key }
            }

            UserGuideScreenName.CALL -> {
                listOfCallCoachMarks.find { it.callRevealState === key }
            }
            UserGuideScreenName.IMAGE_TO_TEXT_SCREEN -> {
                // This single-entry list and the chat-list one below return their entry for
                // exactly one enum value and null for any other key.
                listOfImageToTextCoachMarks.find { it.imageToTextRevealStates === key }
            }
            UserGuideScreenName.CHAT_LIST_SCREEN -> {
                listOfChatListViewCoachMarks.find { it.chatListViewRevealStates === key }
            }
        }
    }


}
