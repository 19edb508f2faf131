/*
 * Takes a string and sends it through the view model in the shared translate language, with
 * autoplay on and the given name and voice.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton

class TranslatedTextCallback(
    private val viewModel: ChatViewModel,
    private val isFemale: Boolean,
    private val name: String
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.translateAndSend(
            text = p1,
            language = JioTranslateUiKitSingleton.getInstance().translateLanguage,
            isAutoPlay = true,
            isFemale = isFemale,
            name = name
        )
    }
}
