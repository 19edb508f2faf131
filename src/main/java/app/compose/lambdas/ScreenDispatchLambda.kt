/*
 * Renders one composable chosen by an integer kind, casting a single untyped argument to the type
 * that target expects and, for some targets, passing an extra integer as well. The casts run
 * inside the when branch on every recomposition. A kind paired with an argument of the wrong type
 * therefore fails there with a ClassCastException, not when the instance is built.
 */
package app.compose.lambdas

import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.galsavik.jiowebviewsdk.ui.ZeroPixelWebview
import com.galsavik.translation.ui.call.MainCallScreen
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.ui.chatthread.ChatThreadScreen
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel
import com.galsavik.translation.ui.login.LoginScreen
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.otp.CharView
import com.galsavik.translation.ui.otp.VerifyOtpScreen
import com.galsavik.translation.ui.otp.viewmodel.VerifyOtpViewModel
import com.galsavik.translation.ui.profile.EditProfileScreen
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.profilesetup.ProfileSetupScreen
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel
import com.galsavik.translation.ui.translate.TabBar

/**
 * Re-renders one of several screens or widgets, chosen by [kind], with the captured [arg] and,
 * where the target takes one, the integer [key].
 */
class ScreenDispatchLambda(private val kind: Int, private val key: Int, private val arg: Any) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Kinds 0 to 7 map to named targets. Any other value, including negative ones, falls
        // through to TabBar, which needs arg to be an (Int) -> Unit.
        when (kind) {
            // Besides TabBar in the fallback, only this branch and CharView read key. The screen
            // branches ignore it.
            KIND_ZERO_PIXEL_WEB_VIEW -> ZeroPixelWebview(arg as WebView, key)
            KIND_MAIN_CALL_SCREEN -> MainCallScreen(arg as MainCallViewModel)
            KIND_CHAT_THREAD_SCREEN -> ChatThreadScreen(arg as ChatThreadViewModel)
            KIND_LOGIN_SCREEN -> LoginScreen(arg as LoginViewModel)
            KIND_CHAR_VIEW -> CharView(key, arg as String)
            KIND_VERIFY_OTP_SCREEN -> VerifyOtpScreen(arg as VerifyOtpViewModel)
            KIND_EDIT_PROFILE_SCREEN -> EditProfileScreen(arg as ProfileViewModel)
            KIND_PROFILE_SETUP_SCREEN -> ProfileSetupScreen(arg as ProfileSetupViewModel)
            else -> TabBar(key, arg as (Int) -> Unit)
        }
    }

    /**
     * These values must stay distinct and inside 0 to 7, or a caller's kind would silently reach
     * the TabBar fallback.
     */
    private companion object {
        const val KIND_ZERO_PIXEL_WEB_VIEW = 0
        const val KIND_MAIN_CALL_SCREEN = 1
        const val KIND_CHAT_THREAD_SCREEN = 2
        const val KIND_LOGIN_SCREEN = 3
        const val KIND_CHAR_VIEW = 4
        const val KIND_VERIFY_OTP_SCREEN = 5
        const val KIND_EDIT_PROFILE_SCREEN = 6
        const val KIND_PROFILE_SETUP_SCREEN = 7
    }
}
