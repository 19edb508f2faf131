/*
 * Sends a captured bitmap for text detection when the network is online, after resizing it and
 * encoding it as PNG bytes. When offline, it reports an error and resets the image-capture state
 * instead.
 */
package app.velvavio.coroutines

import android.graphics.Bitmap
import app.ui.lambda.VelvaVioEventHandler
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import java.io.ByteArrayOutputStream
import unnamed.LocalizationManager

suspend fun DetectImageTextTask(viewModel:VelvaVioViewModel,bitmap: Bitmap,maxHeight:Int,maxWidth:Int){
        val isNetworkConnected=isNetworkOnline(JioTranslationUiKit)
        if(isNetworkConnected) {
            val resizedBitmap=viewModel.getResizedBitmap(bitmap,maxHeight,maxWidth)
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 is ignored.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val imageData = outputStream.toByteArray()
            val detectedLanguage = viewModel.userOneLanguage.value
            // The current userOneLanguage value is passed as the language, and results arrive
            // through VelvaVioEventHandler, not as a return value.
            viewModel.jioTranslate.detectImageText(
                imageData,
                detectedLanguage,
                "",
                VelvaVioEventHandler(viewModel, 2)
            )
        }else{
            viewModel.errorMessage.emit(LocalizationManager.getLocalizedString("oops_no_internet_connection"))
            viewModel.addMediaButtonLoading.value = false
            viewModel.resetImageCapture()
        }
    }
