package app.chat.jobs

import app.chat.collectors.TranslationCollector
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Stores the translated text of a message and passes the result on.
 */
internal suspend fun updateTranslatedData(
    viewModel: ChatViewModel,
    targetLang: SupportedLanguage,
    translatedF: (String) -> Unit,
    transMsgName: String,
    messageId: String,
) {
    // The language code, not the enum, is passed; each stored result goes to translatedF through
    // the collector.
    viewModel.repository.updateTranslatedData(messageId, transMsgName, targetLang.languageCode)
        .collect(TranslationCollector(3, translatedF, transMsgName))
}
