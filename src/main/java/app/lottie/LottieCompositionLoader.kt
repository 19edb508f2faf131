package app.lottie

import android.content.Context
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.ensureLeadingPeriod
import com.airbnb.lottie.compose.ensureTrailingSlash
import com.airbnb.lottie.compose.lottieComposition

/**
 * Loads with retries until the composition succeeds or onRetry returns false, then fails the
 * result with the last error if it is still incomplete.
 */
internal suspend fun loadLottieComposition(
    onRetry: suspend (Int, Throwable) -> Boolean,
    context: Context,
    spec: LottieCompositionSpec,
    imageAssetsFolder: String?,
    imageAssetsPath: String?,
    fileExtension: String,
    cacheKey: String,
    compositionState: MutableState<LottieCompositionResultImpl>,
) {
    var lastError: Throwable? = null
    var attempt = 0

    // Keeps loading until the composition succeeds or the retry callback gives up.
    while (true) {
        val result = compositionState.value
        // Stops at once if the result already succeeded, including from a load made before this
        // loop.
        if (result.isSuccess) break
        // onRetry is asked only after a failure and gets the failure count, so the first retry
        // sees 1.
        if (attempt != 0) {
            // A non-zero attempt means a catch ran, so lastError is set.
            val latestError = lastError!!
            if (!onRetry(attempt, latestError)) {
                break
            }
        }

        try {
            val composition = lottieComposition(
                context,
                spec,
                ensureTrailingSlash(imageAssetsFolder),
                ensureTrailingSlash(imageAssetsPath),
                ensureLeadingPeriod(fileExtension),
                cacheKey,
            )

            compositionState.value.complete(composition)
        } catch (throwable: Throwable) {
            lastError = throwable
            attempt++
        }
    }

    compositionState.value.let { result ->
        if (!result.isComplete && lastError != null) {
            result.completeExceptionally(lastError)
        }
    }
}
