/*
 * Posts a localized prompt to pick a different language to the view model's error message stream.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import unnamed.LocalizationManager

suspend fun ShowDifferentLanguagePrompt(viewModel: VelvaVioViewModel){
        viewModel.errorMessage.emit(LocalizationManager.getLocalizedString("please_choose_different_language"))
    }
