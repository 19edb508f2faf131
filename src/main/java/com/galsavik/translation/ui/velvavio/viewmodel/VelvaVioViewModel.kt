/*
 * Holds the state of an image screen that turns a photo, a picked picture or a scanned document
 * into either translated text boxes or a summary. A picture enters through takePhoto,
 * onCaptureSuccess or captureImageFromUri, is stored as capturedImageUri and lastBitmap, and
 * runTextRecognition resizes it and sends it to jioTranslate.detectImageText. When
 * processTextRecognitionResult is given a result, it checks the reported locale against the source
 * language and, if text is present, batch-translates every paragraph into textLineData. The
 * summarize path instead navigates to the summary screen, requests the summary from the repository
 * and folds the first shared summary event into uiState and the pro counter. One-off outcomes go
 * out on shared flows and are cleared by emitting null or false, while addMediaButtonLoading marks
 * a picture in progress.
 */
package com.galsavik.translation.ui.velvavio.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.lambda.VelvaVioEventHandler
import app.velvavio.coroutines.ReportResultCollector
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextData
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.velvavio.model.SummarizationUiState
import com.galsavik.translation.ui.velvavio.model.SummarizeError
import com.galsavik.translation.ui.velvavio.model.SummarizeResult
import com.galsavik.translation.ui.velvavio.model.SummarizeSuccess
import com.galsavik.translation.ui.velvavio.uihelper.ImageUtils
import com.galsavik.translation.ui.velvavio.uihelper.getImagePartFromUri
import com.galsavik.translation.ui.velvavio.model.ImageProcessingOption
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState
import com.galsavik.translation.ui.translate.helper.model.TranslationUserType
import com.galsavik.translation.reveal.RevealState
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import unnamed.LocalizationManager
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import com.galsavik.translation.util.TranslationLimitHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class VelvaVioViewModel(
    internal val appNavigator: AppNavigator,
    private val jioTranslate: JioTranslate,
    internal val preferenceHelper: JtPreferenceHelper,
    firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper,
    internal val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * SCREEN_NAME is passed with every detectImageText call; TAG labels this class's error logs.
     */
    companion object {
        const val SCREEN_NAME = "ImageToTextTranslation"
        const val TAG = "VelvaVioViewModel"
    }

    /**
     * Lazy, so the repository is only obtained from the network module the first time a summary is
     * requested.
     */
    private val repository: JioTranslateRepository by lazy { JioTranslationUiKit.networkModule.provideJioTranslateRepository() }
    private val _inputText = MutableStateFlow("")
    val inputTextValue: StateFlow<String> = _inputText.asStateFlow()

    private val _outputText = MutableStateFlow("")
    val outputTranslatedText: StateFlow<String> = _outputText.asStateFlow()

    /**
     * Source language. It is set in init from the stored language code, with English as the
     * fallback when no supported language has that code.
     */
    private val _userOneSelectedLang = MutableStateFlow<SupportedLanguage>(SupportedLanguage.English)
    val userOneSelectedLang: StateFlow<SupportedLanguage> = _userOneSelectedLang.asStateFlow()

    /**
     * Target language. Hindi stands only until init reads the saved camera target; with no saved
     * target, Hindi is kept.
     */
    private val _userTwoSelectedLang = MutableStateFlow<SupportedLanguage>(SupportedLanguage.Hindi)
    val userTwoSelectedLang: StateFlow<SupportedLanguage> = _userTwoSelectedLang.asStateFlow()

    /**
     * Both names refer to the same flow object, so a write through either one is seen through
     * both. A null value means no message.
     */
    val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: MutableStateFlow<String?> = _errorMessage

    private val _addMediaButtonLoading = MutableStateFlow(false)
    val addMediaButtonLoading: MutableStateFlow<Boolean> = _addMediaButtonLoading

    /**
     * These shared flows have no replay and no buffer. An emit with no collector is dropped, and
     * an emit with collectors suspends until each has taken the value. Clearing is done by
     * emitting null or false, not by removing a value.
     */
    private val _detectedLanguage = MutableSharedFlow<String?>()
    val detectedLanguage: SharedFlow<String?> = _detectedLanguage.asSharedFlow()

    private val _unsupportedLanguage = MutableSharedFlow<String?>()
    val unsupportedLanguage: SharedFlow<String?> = _unsupportedLanguage.asSharedFlow()

    private val _undetectedLanguage = MutableSharedFlow<String?>()
    val undetectedLanguage: SharedFlow<String?> = _undetectedLanguage.asSharedFlow()

    private val _noTextDetected = MutableSharedFlow<Boolean>()
    val noTextDetected: SharedFlow<Boolean> = _noTextDetected.asSharedFlow()

    /**
     * The event streams and the pro counter themselves, for the detection handlers and emitters in
     * app.velvavio.coroutines and the reset action in app.ui.lambda.
     */
    internal val noTextDetectedEvents get() = _noTextDetected
    internal val undetectedLanguageEvents get() = _undetectedLanguage
    internal val unsupportedLanguageEvents get() = _unsupportedLanguage
    internal val detectedLanguageEvents get() = _detectedLanguage
    internal val showProErrorEvents get() = _showProError
    internal val showProErrorSummarizationEvents get() = _showProErrorSummarization
    internal val proCounterState get() = _proCounterData

    /**
     * Built once from the stored count and the singleton's image limit, with 0 used when no limit
     * is set. Within this class, only increaseImageTranslationCount refreshes it.
     */
    private val _proCounterData = MutableStateFlow(
        ProCounter(
            isNonJioUser = HelperClass.isNonJioUser(preferenceHelper),
            counter = preferenceHelper.imageTranslationCount,
            totalCount = JioTranslateUiKitSingleton.getInstance().getImageLimit() ?: 0
        )
    )

    val proCounterData: StateFlow<ProCounter> = _proCounterData.asStateFlow()

    private val _uiState = MutableStateFlow(SummarizationUiState())
    val uiState: StateFlow<SummarizationUiState> = _uiState.asStateFlow()


    private val _showProError = MutableSharedFlow<Boolean>()
    val showProError = _showProError.asSharedFlow()


    private val _showProErrorSummarization = MutableSharedFlow<Boolean>()
    val showProErrorSummarization = _showProErrorSummarization.asSharedFlow()

    /**
     * The JVM getter is renamed because the default name, getDetectImageTextData, would clash with
     * the explicit method of that name further down.
     */
    @get:JvmName("detectImageTextDataValue")
    var detectImageTextData: Pair<DetectImageTextData, String?>? = null

    private val summaryResultFlow = JioTranslationUiKit.sharedFlowModule.summaryResultFlowEvent

    /**
     * Uri.EMPTY means no picture is held; resetImageCapture puts it back.
     */
    private val _capturedImageUri = MutableStateFlow(Uri.EMPTY)
    val capturedImageUri: StateFlow<Uri> = _capturedImageUri.asStateFlow()

    /**
     * One entry per recognized paragraph: the translated text, with the paragraph's box and angle
     * from ImageUtils.boundingBoxToRectFAndAngle. Null while detection runs and after a reset.
     */
    private val _textLineData = MutableStateFlow<List<Pair<String, Pair<RectF, Float>>>?>(null)
    val textLineData = _textLineData.asStateFlow()

    /**
     * getResizedBitmap scales to these values until setTargetSize, or a call with a non-zero width
     * and height, replaces them.
     */
    private var targetWidth = 720  // Default fallback
    private var targetHeight = 1024 // Default fallback

    /**
     * Kept so stopSummarization can cancel a running summary; textRecognitionJob is kept so
     * onCancelImageTranslation can drop detection.
     */
    internal var summarizeJob: Job? = null
    private var textRecognitionJob: Job? = null

    init {
        _userOneSelectedLang.update {
            jioTranslate.listOfSupportedLanguage.find { supportedLanguage ->
                supportedLanguage.languageCode == preferenceHelper.getLanguageCode()
            } ?: SupportedLanguage.English
        }

        preferenceHelper.getCameraToLanguage()?.let {
            val language = jioTranslate.listOfSupportedLanguage.find { supportedLanguage ->
                supportedLanguage.languageCode == it
            } ?: SupportedLanguage.Hindi

            // If the saved target equals the source, the first supported language with a different
            // code becomes the target. English is used if none differs, and the choice is saved
            // through updateUserTwoLanguage.
            if (_userOneSelectedLang.value.languageCode == language.languageCode) {
                _userTwoSelectedLang.update {
                    jioTranslate.listOfSupportedLanguage.find { supportedLanguage ->
                        supportedLanguage.languageCode != language.languageCode
                    } ?: SupportedLanguage.English
                }
                updateUserTwoLanguage(_userTwoSelectedLang.value)
            } else _userTwoSelectedLang.update { language }
        }

        // Both collectors run for the life of viewModelScope. They are started after the initial
        // languages are set, so CameraLanguageCoroutine's drop(1) skips the value chosen here.
        viewModelScope.launch { runCatching { InitLanguageCoroutine() } }
        viewModelScope.launch { runCatching { CameraLanguageCoroutine() } }

    }

    /**
     * True only when the stored flag for the image screen is exactly false; setUserGuideDone
     * writes true, which turns it off.
     */
    fun displayUserGuide(): Boolean =
        preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.IMAGE_TO_TEXT_SCREEN) == false

    fun setUserGuideDone() {
        preferenceHelper.setDisplayTextTranslationUserGuide(
            UserGuideScreenName.IMAGE_TO_TEXT_SCREEN,
            true
        )
    }

    /**
     * Texts and languages are swapped as pairs, and the captured picture is dropped because its
     * text was read in the old source language. The target change then reaches
     * CameraLanguageCoroutine, which saves it.
     */
    fun swapLanguages() {
        // Swap Input and Output Text
        val tempInputText = _inputText.value
        _inputText.value = _outputText.value
        _outputText.value = tempInputText

        // Swap Languages
        val tempLanguage = _userOneSelectedLang.value
        _userOneSelectedLang.value = _userTwoSelectedLang.value
        _userTwoSelectedLang.value = tempLanguage
        resetImageCapture()
    }

    fun setTargetSize(width: Int, height: Int) {
        targetWidth = width
        targetHeight = height
    }

    fun updateCapturedImage(uri: Uri) {
        _capturedImageUri.update { uri }
    }

    fun updateUserOneLanguage(
        lang: SupportedLanguage,
        fromDetectedLanguage: Boolean = false
    ) {
        // Any text shown so far belongs to the previous source language, so both texts are cleared
        // first.
        _inputText.update { "" }
        _outputText.update { "" }
        _userOneSelectedLang.update { lang }
        // A language taken from detection keeps the current picture, so modifyDetectedLanguage can
        // detect lastBitmap again in it.
        if (!fromDetectedLanguage) {
            resetImageCapture()
        }
    }

    /**
     * Changes no state here; it only tells the shared singleton the image tab's target.
     */
    fun updateUserTwoLanguage(lang: SupportedLanguage) {
        JioTranslateUiKitSingleton.getInstance().setToLanguage(lang, TabName.Image)
    }

    fun updateErrorMessage() {
        _errorMessage.update { null }
    }

    /**
     * Matches on languageName, the display name, and falls back to English when no name matches.
     * If the detected language has the target's initialLanguageCode, the picture is dropped and
     * the user is prompted; otherwise it becomes the source and onSuccess runs.
     */
    fun setDetectedLanguage(language: String, onSuccess: () -> Unit) {
        val detectedLanguage = jioTranslate.listOfSupportedLanguage.find { supportedLanguage ->
            supportedLanguage.languageName == language
        } ?: SupportedLanguage.English
        if (detectedLanguage.initialLanguageCode == _userTwoSelectedLang.value.initialLanguageCode) {
            resetImageCapture()
            viewModelScope.launch {
                runCatching { ShowDifferentLanguagePrompt() }
            }
        } else {
            updateUserOneLanguage(detectedLanguage, true)
            resetDetectedLanguage()
            onSuccess()
        }
    }

    fun runTextRecognition(
        bitmap: Bitmap,
        imageWidth: Int = 0,
        imageHeight: Int = 0
    ) {
        // Old boxes are cleared at once, so nothing from the previous picture shows while the new
        // one is detected.
        _textLineData.value = null
        textRecognitionJob = viewModelScope.launch(Dispatchers.IO) {
            runCatching { DetectImageTextTask(bitmap, imageWidth, imageHeight) }
        }
    }

    fun resetDetectedLanguage() {
        viewModelScope.launch { runCatching { ClearTextResultEmitter() } }
    }

    fun resetNoTextDetected() {
        viewModelScope.launch { runCatching { DetectionStateOffEmitter() } }
    }

    fun resetUnSupportedLanguage() {
        viewModelScope.launch { runCatching { ClearLanguageEmitter() } }
    }

    fun resetUndetectedLanguage() {
        viewModelScope.launch { runCatching { ClearErrorEmitter() } }
    }

    /**
     * The limit check comes first, so a blocked user takes no picture. The file name is stamped
     * with the current time in the cache directory, and the callbacks run on the main thread.
     */
    fun takePhoto(context: Context, controller: LifecycleCameraController) {
        if (checkNonJioUser()) return

        _textLineData.value = null
        val photoFile = File(
            context.cacheDir,
            "CameraxImage_${System.currentTimeMillis()}.jpeg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        controller.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The loading flag is cleared on the IOException paths here, or once detection finds no text, a different locale, or translated blocks.
                    _addMediaButtonLoading.update { true }
                    fixImageRotation(photoFile)
                }

                override fun onError(exception: ImageCaptureException) {
                    Logger.error(TAG, exception.localizedMessage)
                }
            }
        )
    }

    fun checkNonJioUser(): Boolean {
        // Blocks only when both hold: the user is flagged by isNonJioUser and the image
        // translation limit is reached. In that case the Pro error is shown and true is returned.
        return if (HelperClass.isNonJioUser(preferenceHelper) && translationLimitHelper.isImageTranslationLimitReached()) {
            viewModelScope.launch { runCatching { ShowNonJioLimitCoroutine() } }
            true
        } else false
    }


    fun checkNonJioUserSummarization(): Boolean {
        // Unlike checkNonJioUser, no limit is checked: summarization is refused for every flagged
        // user.
        return if (HelperClass.isNonJioUser(preferenceHelper)) {
            viewModelScope.launch { runCatching { LoadingFlagEmitter() } }
            true
        } else false
    }

    /**
     * Two separate coroutines: navigation and the summary request run at the same time. Only the
     * summary is kept in summarizeJob, so cancelling it leaves the navigation as it is.
     */
    suspend fun summarize(imageParts: List<MultipartBody.Part>) {
        viewModelScope.launch { runCatching { NavigateToSummaryCoroutine() } }
        summarizeJob = viewModelScope.launch { runCatching { SummarizeImageCoroutine(imageParts) } }
    }

    suspend fun compressImage(bitmap: Bitmap, onCompressedImage: (Bitmap) -> Unit) {
        _addMediaButtonLoading.update { true }
        _textLineData.value = null
        // The loader and cleared boxes are set before the 1.5-second wait, and compression starts
        // only after it. onCompressedImage is then called from the IO dispatcher.
        delay(1500)
        withContext(Dispatchers.IO) {
            runCatching { BitmapCompressor(bitmap, onCompressedImage) }
        }
    }

    fun fixImageRotation(imageFile: File) {
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        val matrix = Matrix()

        try {
            val exif = ExifInterface(imageFile.absolutePath)
            // A missing tag reads as ORIENTATION_NORMAL. Only the three rotation values change the
            // matrix; any other orientation leaves it as identity, so the bitmap is copied as it
            // is. For example, ROTATE_90 on a 4000x3000 frame gives 3000x4000.
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }

        } catch (e: IOException) {
            _addMediaButtonLoading.update { false }
            e.printStackTrace()
        }

        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        try {
            // The upright pixels overwrite the original file. Bitmap.compress writes no EXIF
            // orientation, so the displayed picture is not rotated a second time.
            FileOutputStream(imageFile).use { out ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            // The URI and lastBitmap are set before detection starts, so the screen shows the
            // picture and a later detected-language rerun uses the same bitmap.
            _capturedImageUri.value = imageFile.toUri()
            lastBitmap = rotatedBitmap
            runTextRecognition(rotatedBitmap)
        } catch (e: IOException) {
            _addMediaButtonLoading.update { false }
            e.printStackTrace()
        }
    }


    fun getDetectImageTextData(): Pair<DetectImageTextData, String?>? {
        return detectImageTextData
    }

    fun processTextRecognitionResult(data: DetectImageTextData, locale: String?) {
        // Runs on viewModelScope's main dispatcher, so the state updates in
        // ImageTextDetectionHandler happen there.
        viewModelScope.launch {
            runCatching { ImageTextDetectionHandler(data, locale) }
        }
    }

    /**
     * lastBitmap is left in place; only the shown picture, the boxes and the stored detection
     * result are cleared.
     */
    fun resetImageCapture() {
        _capturedImageUri.update { Uri.EMPTY }
        _textLineData.value = null
        detectImageTextData = null
    }

    fun resetShowProError() {
        viewModelScope.launch { runCatching { FlagOffEmitter() } }
    }

    fun resetShowProErrorSummarization() {
        viewModelScope.launch { runCatching { SecondFlagOffEmitter() } }
    }

    fun submitReport(feedback: String) {
        // Star is fixed at 5 and client at Android. The user name may be null when no user info is
        // stored. The outcome is handled by ReportResultCollector.
        val request = UserReportRequest(
            star = 5,
            client = "Android",
            description = feedback,
            userName = preferenceHelper.getUserInfo()?.name,
            timestamp = HelperClass.getCurrentDateTimeInISO()
        )
        viewModelScope.launch(Dispatchers.IO) { runCatching { SubmitUserReportTask(request) } }
    }

    /** What the next picture is for; the option dialog sets it and [captureImageFromUri] reads it. */
    private var selectedOption = ImageProcessingOption.Translate

    /** The last picture sent for detection, kept so a confirmed detected language can rerun it. */
    private var lastBitmap: Bitmap? = null

    /** A back press while the image tab shows; the screen decides what it undoes ([onBackPressed]). */
    val onBackPressedEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * tryEmit never suspends. With a collector present, the one-slot buffer lets a press through
     * while the previous one is still being handled; with no collector, the press is dropped.
     */
    fun onBackPressed() {
        onBackPressedEvent.tryEmit(Unit)
    }

    /**
     * Each of these forwards unchanged to the method named on its right.
     */
    fun clearTranslationMessage() = updateErrorMessage()
    fun clearDetectedLanguage() = resetDetectedLanguage()
    fun clearUnsupportedTranslation() = resetUnSupportedLanguage()
    fun clearUndetectedTranslation() = resetUndetectedLanguage()
    fun clearNoTextDetected() = resetNoTextDetected()
    fun swapButtonClicked() = swapLanguages()
    fun onUserTranslatedDone() = resetImageCapture()
    /**
     * Only the first entry is sent; an empty list or a null first entry sends nothing.
     */
    fun sendUserDataToFirebase(report: List<String?>) = report.firstOrNull()?.let { submitReport(it) }

    /** Detection in flight is dropped and the screen goes back to the camera. */
    fun onCancelImageTranslation() {
        textRecognitionJob?.cancel()
        _addMediaButtonLoading.update { false }
        resetImageCapture()
    }

    fun clearImageTranslation() {
        resetShowProError()
        onCancelImageTranslation()
    }

    /**
     * The default SummarizationUiState replaces any loading flag, result or error left by the last
     * run.
     */
    fun clearVelvaVioSummarization() {
        resetShowProErrorSummarization()
        _uiState.value = SummarizationUiState()
    }

    fun stopSummarization() {
        // Cancelling the job also cancels the loader, collector and request children started
        // inside SummarizeImageCoroutine's coroutineScope.
        summarizeJob?.cancel()
        clearVelvaVioSummarization()
    }

    /** Source and target must differ before a picture is translated; otherwise the user is asked to change one. */
    fun getDetectedLanguageSettings(): Boolean {
        // Languages are compared by initialLanguageCode, so two languages whose languageCode
        // differs but whose initialLanguageCode matches count as the same.
        if (_userOneSelectedLang.value.initialLanguageCode != _userTwoSelectedLang.value.initialLanguageCode) return true
        viewModelScope.launch { runCatching { ShowDifferentLanguagePrompt() } }
        return false
    }

    /** The user took the detected language as the source: the same picture is detected again in it. */
    fun modifyDetectedLanguage(language: String) =
        setDetectedLanguage(language) { lastBitmap?.let { runTextRecognition(it) } }

    /** A sheet opened for FROM picks the target (second user's) language, any other the source. */
    fun onLanguageSelected(userType: Int, language: SupportedLanguage) {
        if (userType == TranslationUserType.FROM.ordinal) _userTwoSelectedLang.update { language }
        else updateUserOneLanguage(language)
    }

    /** The language sheet to show for [userType], with the language it starts on. */
    fun openTranslatePopup(userType: Int): BottomSheetState {
        // The sheet starts on the language it will change: the target for FROM, the source
        // otherwise.
        val current = if (userType == TranslationUserType.FROM.ordinal) _userTwoSelectedLang.value else _userOneSelectedLang.value
        return BottomSheetState(true, userType, current.languageName, LocalizationManager.getLocalizedString("select_language"))
    }

    /** The coach mark over the image tab was tapped or dismissed: it is not shown again. */
    suspend fun onRevealImageClicked(state: RevealState) {
        setUserGuideDone()
        state.hide()
    }

    suspend fun onHideImageClicked(state: RevealState) = onRevealImageClicked(state)

    /**
     * The option dialog's choice: Summarize opens the document scanner (non-Jio users get the Pro
     * error instead), Translate takes a photo. [onShow] (true) closes the dialog.
     */
    fun onUserOptionSubmission(
        cameraController: LifecycleCameraController,
        scanner: GmsDocumentScanner,
        activity: Activity,
        option: ImageProcessingOption,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        onShow: (Boolean) -> Unit
    ) {
        // The option is stored before the scanner or camera starts, so a scanned picture returning
        // through captureImageFromUri takes the summarize path.
        selectedOption = option
        onShow(true)
        if (option == ImageProcessingOption.Summarize) {
            if (checkNonJioUserSummarization()) return
            // On success, the scanner's intent sender is launched through launcher. On failure,
            // its message goes to errorMessage, which becomes null when the exception has no
            // message.
            scanner.getStartScanIntent(activity)
                .addOnSuccessListener { launcher.launch(IntentSenderRequest.Builder(it).build()) }
                .addOnFailureListener { e -> _errorMessage.update { e.message } }
        } else {
            takePhoto(activity, cameraController)
        }
    }

    /**
     * A picked, cropped or scanned picture: after Summarize it is sent for its summary,
     * otherwise its text is detected and translated.
     */
    suspend fun captureImageFromUri(uri: Uri, activity: Activity) {
        if (selectedOption == ImageProcessingOption.Summarize) {
            // The Summarize choice applies to one picture only; it reverts to Translate before the
            // part is built. If no part can be made from the URI, the method returns with nothing
            // sent.
            selectedOption = ImageProcessingOption.Translate
            val part = withContext(Dispatchers.IO) { getImagePartFromUri(uri, activity) } ?: return
            summarize(listOf(part))
            return
        }
        if (checkNonJioUser()) return
        _addMediaButtonLoading.update { true }
        val bitmap = withContext(Dispatchers.IO) {
            // Decoding runs on IO. An exception, a null stream or an undecodable picture all give
            // null, which clears the loader and ends here.
            runCatching { activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        if (bitmap == null) {
            _addMediaButtonLoading.update { false }
            return
        }
        _capturedImageUri.value = uri
        lastBitmap = bitmap
        runTextRecognition(bitmap)
    }

    /** A camera frame: turned upright, kept as a cache file for display, then detected. */
    fun onCaptureSuccess(image: ImageProxy, activity: Activity) {
        // Rotation and pixels are read before close(), because the proxy's buffers are released
        // when it closes. The proxy is closed even when the limit check then blocks.
        val rotation = image.imageInfo.rotationDegrees
        val frame = image.toBitmap()
        image.close()
        if (checkNonJioUser()) return
        _addMediaButtonLoading.update { true }
        // The frame is rotated by the camera's reported degrees. For example, a 90-degree rotation
        // turns a 640x480 frame into 480x640.
        val upright = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(activity.cacheDir, "CameraxImage_${System.currentTimeMillis()}.jpeg")
            // The file write is wrapped in runCatching, so the URI is set and detection starts
            // even if the write throws.
            runCatching { FileOutputStream(file).use { upright.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
            _capturedImageUri.value = file.toUri()
            lastBitmap = upright
            runTextRecognition(upright)
        }
    }

    /**
     * Scales the bitmap to fit the target size, keeping its aspect ratio.
     * A non-zero width and height replace the stored target size.
     */
    private fun getResizedBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // A zero in either argument keeps the stored target. runTextRecognition's defaults of 0
        // therefore fall back to the last size.
        if (width != 0 && height != 0) {
            targetWidth = width
            targetHeight = height
        }
        // The larger of the two ratios is used, so both sides fit and the aspect ratio holds. With
        // a target of 720x1024, a 3000x2000 picture gives max(4.17, 1.95) = 4.17 and scales to
        // 720x480. A 360x512 picture gives 0.5 and is scaled up to 720x1024.
        val ratio = max(
            (bitmap.width.toFloat() / targetWidth).toDouble(),
            (bitmap.height.toFloat() / targetHeight).toDouble()
        )
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / ratio).toInt(),
            (bitmap.height / ratio).toInt(),
            true
        )
    }

    /**
     * Collects the recognized paragraphs with their bounding boxes and translates their text.
     */
    private fun processTranslation(data: DetectImageTextData) {
        val paragraphList = ArrayList<Pair<String, Pair<RectF, Float>>>()
        val pages = data.fullTextAnnotation?.pages ?: emptyList()
        for (page in pages) {
            var pageText = ""
            for (block in page.blocks) {
                var blockText = ""
                for (paragraph in block.paragraphs) {
                    var paragraphText = ""
                    for (word in paragraph.words) {
                        var wordText = ""
                        for (symbol in word.symbols) {
                            wordText += symbol.text
                        }
                        // Each word is appended with one trailing space. Symbols H, i and t, h, e,
                        // r, e build the paragraph "Hi there ".
                        paragraphText = String.format("%s%s ", paragraphText, wordText)
                    }
                    System.out.format("%nParagraph: %n%s%n", paragraphText)
                    System.out.format("Paragraph bounding box: %s%n", paragraph.boundingBox)
                    paragraphList.add(
                        Pair(paragraphText, ImageUtils.boundingBoxToRectFAndAngle(paragraph.boundingBox))
                    )
                    blockText += paragraphText
                }
                pageText += blockText
            }
        }
        // The languages are read once here, so the batch is translated between the languages
        // chosen when detection finished.
        val texts = paragraphList.map { it.first }
        val sourceLanguage = _userOneSelectedLang.value
        val targetLanguage = _userTwoSelectedLang.value
        // zip pairs each translation with the paragraph at the same index and stops at the shorter
        // list, so a shorter translation result drops the trailing boxes rather than misaligning
        // them. The loader goes once the blocks arrive, or once their translation fails.
        val onTranslated: (List<String>) -> Unit = { translatedTexts ->
            _textLineData.value = paragraphList.zip(translatedTexts) { paragraph, translated ->
                Pair(translated, paragraph.second)
            }
            _addMediaButtonLoading.update { false }
        }
        viewModelScope.launch(Dispatchers.IO) {
            TranslateTextBlocksTask(texts, sourceLanguage, targetLanguage, onTranslated)
        }
    }

    /**
     * The text tab tells the tabs that follow it its new target language; the image tab takes it
     * as its target unless it equals the source.
     */
    private suspend fun InitLanguageCoroutine() {
        // Collects for as long as viewModelScope lives. A language with the source's
        // initialLanguageCode is ignored, so the target never matches the source through this
        // path.
        JioTranslateUiKitSingleton.getInstance().textToLanguageChange.collect { language ->
            if (language.initialLanguageCode != _userOneSelectedLang.value.initialLanguageCode) {
                _userTwoSelectedLang.update { language }
            }
        }
    }

    /** Later target changes (a swap, the text tab's choice) are saved as the camera target. */
    private suspend fun CameraLanguageCoroutine() {
        // A StateFlow replays its current value to a new collector; drop(1) skips that, so only
        // later changes are saved through updateUserTwoLanguage.
        _userTwoSelectedLang.drop(1).collect { updateUserTwoLanguage(it) }
    }

    /**
     * Clears the detected language event.
     */
    private suspend fun ClearTextResultEmitter() {
        _detectedLanguage.emit(null)
    }

    private suspend fun DetectionStateOffEmitter() {
        _noTextDetected.emit(false)
    }

    private suspend fun ClearErrorEmitter() {
        _undetectedLanguage.emit(null)
    }

    private suspend fun ClearLanguageEmitter() {
        _unsupportedLanguage.emit(null)
    }

    private suspend fun FlagOffEmitter() {
        _showProError.emit(false)
    }

    private suspend fun SecondFlagOffEmitter() {
        _showProErrorSummarization.emit(false)
    }

    /**
     * Signals the UI to show the Pro limit error.
     */
    private suspend fun ShowNonJioLimitCoroutine() {
        _showProError.emit(true)
    }


    /**
     * Signals the UI to show the Pro error for summarization.
     */
    private suspend fun LoadingFlagEmitter() {
        _showProErrorSummarization.emit(true)
    }


    private suspend fun NavigateToSummaryCoroutine() {
        appNavigator.navigateToSummaryGraph(intent = 1)
    }

    /**
     * Shows the summarization loading state, collects the summary result
     * and requests the summary for the given images.
     */
    private suspend fun SummarizeImageCoroutine(imageParts: List<MultipartBody.Part>) {
        // coroutineScope returns only after all three children finish. take(1) ends the collector
        // after the first summary event, so each run handles one outcome.
        coroutineScope {
            launch { ShowSummarizationLoadingEmitter() }
            launch { runCatching { summaryResultFlow.events.take(1).collect(SummaryFlowCollector()) } }
            launch { runCatching { imageSummaryApiCall(imageParts) } }
        }
    }

    private suspend fun ShowDifferentLanguagePrompt() {
        // The detected-language event carries the source language code followed by a fixed suffix,
        // rather than a language name; ImageTextDetectionHandler sends the same form.
        _detectedLanguage.emit("${_userOneSelectedLang.value.languageCode}ALREDY")
    }

    private suspend fun DetectImageTextTask(
        bitmap: Bitmap,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // Resizing runs before the switch to IO; with zero dimensions, the stored target size is
        // used.
        val resizedBitmap = getResizedBitmap(bitmap, imageWidth, imageHeight)
        withContext(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Logger.error(
                TAG,
                e.message
            )
        }) {
            runCatching {
                // The SDK sends the PNG to the vision endpoint; VelvaVioEventHandler stores the
                // result with its locale and hands it to processTextRecognitionResult.
                val png = ByteArrayOutputStream().also { resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The picture is sent as a lossless PNG of the resized bitmap, together with the
                // current source language and SCREEN_NAME.
                jioTranslate.detectImageText(png.toByteArray(), _userOneSelectedLang.value, SCREEN_NAME,
                    VelvaVioEventHandler(this@VelvaVioViewModel, 2))
            }
        }
    }

    private suspend fun TranslateTextBlocksTask(
        texts: List<String>,
        sourceLanguage: SupportedLanguage,
        targetLanguage: SupportedLanguage,
        onTranslated: (List<String>) -> Unit
    ) {
        // The first lambda clears only the loader; the translated list goes to onTranslated.
        jioTranslate.translateBatchText(texts, sourceLanguage, targetLanguage, { _addMediaButtonLoading.update { false } }, onTranslated)
    }

    private suspend fun SubmitUserReportTask(
        request: UserReportRequest
    ) {
        // Each result of the report request is passed to a ReportResultCollector built on this
        // view model.
        profileRepository.sendReportMessage(request).collect(ReportResultCollector(this))
    }

    private suspend fun ImageTextDetectionHandler(
        data: DetectImageTextData,
        locale: String?
    ) {
        // The reported locale must equal the source's languageCode; a null or different locale
        // takes the unsupported branch. A match where source and target share an
        // initialLanguageCode instead prompts for a different language.
        if (_userOneSelectedLang.value.languageCode == locale) {
            if (_userOneSelectedLang.value.initialLanguageCode == _userTwoSelectedLang.value.initialLanguageCode) {
                _unsupportedLanguage.emit(null)
                resetImageCapture()
                _detectedLanguage.emit("${_userOneSelectedLang.value.languageCode}ALREDY")
            } else {
                // A null or empty textAnnotations list counts as no text. The stored result is
                // dropped and the loader cleared before the event is sent.
                if (data.textAnnotations.isNullOrEmpty()) {
                    detectImageTextData = null
                    _addMediaButtonLoading.update { false }
                    _noTextDetected.emit(true)
                } else {
                    processTranslation(data)
                }
            }
        } else {
            // The unsupported event carries the selected source code, not the locale that was
            // detected.
            resetImageCapture()
            _addMediaButtonLoading.update { false }
            _unsupportedLanguage.emit(_userOneSelectedLang.value.languageCode)
        }
    }

    private suspend fun ShowSummarizationLoadingEmitter() {
        // Any previous result and error are cleared, so the screen shows only the loader until the
        // first summary event arrives.
        _uiState.update { it.copy(isLoading = true, result = null, errorMessage = null) }
    }

    private fun SummaryFlowCollector() =
        FlowCollector<SummarizeResult> { result ->
            val summary = (result as? SummarizeSuccess)?.result
            _uiState.update { it.copy(isLoading = false, result = summary, errorMessage = (result as? SummarizeError)?.error) }
            appNavigator.navigateToSummary(summaryText = summary)
            increaseImageTranslationCount()
        }

    private suspend fun imageSummaryApiCall(imageParts: List<MultipartBody.Part>) {
        // The summary request goes through the SDK's repository; the outcome goes out on the shared summary event.
        repository.summarize(imageParts).collect { resource ->
            when (resource) {
                is JtResource.Success -> summaryResultFlow.invokeEvent(SummarizeSuccess(resource.data.response))
                is JtResource.Error -> summaryResultFlow.invokeEvent(SummarizeError(resource.error.message ?: ""))
                else -> {}
            }
        }
    }

    private fun increaseImageTranslationCount() {
        // The stored count is incremented and read back. The counter flow is rebuilt with a fresh
        // user flag and limit, and a missing limit becomes 0.
        preferenceHelper.imageTranslationCount += 1
        val count = preferenceHelper.imageTranslationCount
        _proCounterData.update {
            it.copy(
                isNonJioUser = HelperClass.isNonJioUser(preferenceHelper),
                counter = count,
                totalCount = JioTranslateUiKitSingleton.getInstance().getImageLimit() ?: 0
            )
        }
    }

}

/**
 * Re-encodes the bitmap as JPEG and passes the decoded result on.
 */
private fun BitmapCompressor(bitmap: Bitmap, onCompressedImage: (Bitmap) -> Unit) {
    val outputStream = ByteArrayOutputStream()
    // The quality-100 JPEG round trip yields a new bitmap decoded from the encoded bytes.
    // onCompressedImage is called on the caller's thread.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    val bytes = outputStream.toByteArray()
    onCompressedImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
}
