/*
 * Holds the fragment screen's visibility flags and texts as LiveData. Each private MutableLiveData
 * is exposed read-only through a LiveData property, and only the set methods change it. Every
 * setter goes through update, which writes at once on the main thread and posts otherwise, so
 * observers always receive changes on the main thread. Initial flags come from the ConfigData that
 * the factory passes in, and a missing config section counts as false. Colours, the image resource
 * and the size are read once at construction and never change afterwards.
 */
package com.galsavik.jiowebviewsdk

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiowebviewsdk.configdatamodel.ConfigData
import com.galsavik.jiowebviewsdk.configdatamodel.Constants

/**
 * What the fragment's screen shows. The fragment flips the flags from WebView callbacks and bridge
 * events; the first values come from the host's config (splash, loader and close icon while the
 * page loads; the web view only once the page starts).
 */
class JioWebviewViewModel(configData: ConfigData) : ViewModel() {

    /**
     * A null section gives null, and null == true is false, so a config without
     * splash_screen_config starts with the splash hidden.
     */
    private val splashImage = MutableLiveData(configData.splashScreenConfig?.showSplashScreen == true)
    private val loader = MutableLiveData(configData.loadingIndicatorConfig?.showLoadingIndicator == true)
    private val webview = MutableLiveData(false)
    private val loadingError = MutableLiveData(false)
    private val cancelButton = MutableLiveData(configData.closeIconConfig?.showCloseIcon == true)
    private val zeroPixelWebview = MutableLiveData(false)
    private val loaderMessage = MutableLiveData<String?>(null)

    val shouldShowSplashImage: LiveData<Boolean> = splashImage
    val shouldShowLoader: LiveData<Boolean> = loader
    val shouldShowWebview: LiveData<Boolean> = webview
    val shouldShowLoadingError: LiveData<Boolean> = loadingError
    val shouldShowCancelButton: LiveData<Boolean> = cancelButton
    val shouldShowZeroPixelWebview: LiveData<Boolean> = zeroPixelWebview

    /** No caller starts a video upload dialog yet, so it stays hidden with no text. */
    val shouldShowVideoUploadProgressDialog: LiveData<Boolean> = MutableLiveData(false)
    val videoUploadProgressText: LiveData<String?> = MutableLiveData(null)

    /** Null until the page sends a loader message, so the loader falls back to its own text. */
    val loadingText: LiveData<String?> = loaderMessage

    val splashImageResource: Any = R.drawable.loading_img
    /**
     * Falls back to "#000000" when closeIconConfig or its colour is null; the string is passed on
     * as given and is not checked here.
     */
    val closeIconColor: String = configData.closeIconConfig?.closeIconColor ?: "#000000"
    val fragmentBgColor: String = configData.fragmentScreenColor ?: "#FFFFFF"
    val zeroPixelWebviewDimension: Int = Constants.ZERO_PIXEL_SIZE

    fun setSplashImageVisibility(visible: Boolean) = splashImage.update(visible)
    fun setLoaderVisibility(visible: Boolean) = loader.update(visible)
    fun setWebviewVisibility(visible: Boolean) = webview.update(visible)
    fun setLoadingErrorVisibility(visible: Boolean) = loadingError.update(visible)
    fun setCancelButtonVisibility(visible: Boolean) = cancelButton.update(visible)
    fun setZeroPixelVisibility(visible: Boolean) = zeroPixelWebview.update(visible)
    fun setLoaderMessage(message: String?) = loaderMessage.update(message)

    /** Some callers run off the main thread (bridge calls, network callbacks), where only postValue is allowed. */
    private fun <T> MutableLiveData<T>.update(newValue: T) {
        // From a worker thread postValue delivers later on the main thread, and several posts
        // before delivery keep only the last value; on the main thread the set is seen at once.
        if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
    }
}

/** Builds the view model from the fragment's config. */
class JioWebviewViewModelFactory(private val configData: ConfigData) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = JioWebviewViewModel(configData) as T
}
