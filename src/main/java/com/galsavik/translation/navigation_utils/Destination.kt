/*
 * Defines each navigable screen as a singleton that holds a base route and the ordered argument
 * keys it expects. The constructor turns those keys into a fullRoute pattern of {key}
 * placeholders. Each object's invoke operator builds the matching concrete path by passing values,
 * in the same order, to appendParams. Placeholders and values are matched purely by position, so
 * the key array and the invoke arguments must stay aligned. Screens without arguments inherit an
 * invoke with no parameters that returns the bare route.
 */
package com.galsavik.translation.navigation_utils

sealed class Destination(val route: String, keys: Array<String>) {
    companion object {
        const val RESULT = "result"

        const val USER_NAME_KEY = "user_name"
        const val USER_ID_KEY = "user_id"
        const val IS_NEW_USER = "is_new_user"
        const val PHONE_NUMBER = "phone_number"
        const val CALL_TYPE = "call_type"
        const val CHAT_THREAD_ID = "chat_thread_id"
        const val CALL_MEETING_ID = "call_meeting_id"
        const val HISTORY_ID = "history_id"
        const val IS_LAST_PAGE = "is_last_page"
        const val SELECT_TAB = "select_tab"
        const val INTENT_ACTION = "intent_action"
        const val NOTIFICATION_PAYLOAD = "notification_payload"
        const val WEB_VIEW_SUPPORTED_WEB_KEY = "web_view_supported_web_key"
        const val IS_BACK_BUTTON = "is_back_button"
    }

    /**
     * Builds the route pattern by appending one placeholder segment per key in array order; for
     * example OnBoardingScreen yields onboarding/{is_last_page}, and an empty key array leaves the
     * bare route unchanged.
     */
    val fullRoute: String = if (keys.isEmpty()) {
        route
    } else {
        val builder = StringBuilder(route)
        keys.forEach { key ->
            builder.append("/{$key}")
        }
        builder.toString()
    }

    // Screens without arguments
    abstract class NoArgumentsDestination(route: String) : Destination(route, emptyArray()) {
        /**
         * With no keys, fullRoute equals route, so calling the object returns the same string as
         * its pattern.
         */
        operator fun invoke(): String = route
    }


    // Screens without arguments
    data object LoginScreen : NoArgumentsDestination("login")

    /**
     * Declares three keys, so its fullRoute is
     * recent_tabs/{intent_action}/{notification_payload}/{select_tab}.
     */
    data object RecentTabsScreen : Destination(
        "recent_tabs",
        arrayOf(
            INTENT_ACTION,
            NOTIFICATION_PAYLOAD,
            SELECT_TAB
        )
    ) {
        /**
         * Fills segments in the same order as the key array; with the default tab, passing a and b
         * gives recent_tabs/a/b/0.
         */
        operator fun invoke(
            intentAction: String,
            payload: String,
            selectTab: Int = 0
        ): String {
            return route.appendParams(
                INTENT_ACTION to intentAction,
                NOTIFICATION_PAYLOAD to payload,
                SELECT_TAB to selectTab
            )
        }
    }

    data object WebViewPage : Destination("web_view_page", arrayOf(WEB_VIEW_SUPPORTED_WEB_KEY)) {
        operator fun invoke(supportedWeb: String): String {
            return route.appendParams(
                WEB_VIEW_SUPPORTED_WEB_KEY to supportedWeb
            )
        }
    }

    data object TranslationScreen : Destination("translation_screen", arrayOf(IS_BACK_BUTTON)) {
        /**
         * The Boolean is appended in its text form, so passing true yields
         * translation_screen/true.
         */
        operator fun invoke(isBackButtonVisible: Boolean = false): String {
            return route.appendParams(
                IS_BACK_BUTTON to isBackButtonVisible
            )
        }
    }

    data object OnBoardingScreen : Destination("onboarding", arrayOf(IS_LAST_PAGE)) {
        operator fun invoke(isLastPage: Boolean = false): String {
            return route.appendParams(
                IS_LAST_PAGE to isLastPage
            )
        }
    }

    data object VerifyOtpScreen :
        Destination("otp_verify", arrayOf(PHONE_NUMBER, IS_NEW_USER)) {
        /**
         * The phone number segment comes before the new-user flag, matching the order of
         * PHONE_NUMBER and IS_NEW_USER in the key array.
         */
        operator fun invoke(phoneNumber: String, isNewUser: Boolean): String {
            return route.appendParams(
                PHONE_NUMBER to phoneNumber,
                IS_NEW_USER to isNewUser
            )
        }
    }

    data object ChatScreen : Destination("chat", arrayOf(USER_NAME_KEY, USER_ID_KEY, CHAT_THREAD_ID)) {
        operator fun invoke(
            userName: String,
            userId: String,
            chatThreadId: String = "-1"
        ): String {
            // chatThreadId is never null, so the path carries three segments even when the caller
            // omits it.
            return route.appendParams(
                USER_NAME_KEY to userName,
                USER_ID_KEY to userId,
                CHAT_THREAD_ID to chatThreadId
            )
        }
    }

    data object CallScreen : Destination("call", arrayOf(
        USER_NAME_KEY,
        USER_ID_KEY,
        CALL_TYPE,
        HISTORY_ID,
        CALL_MEETING_ID
    )) {
        operator fun invoke(
            userName: String,
            userId: String,
            callType: String,
            historyId: String,
            callMeetingId: String? = null
        ): String {
            // A null meeting id is replaced before the call because appendParams drops null
            // values, which would leave four segments against five placeholders.
            return route.appendParams(
                USER_NAME_KEY to userName,
                USER_ID_KEY to userId,
                CALL_TYPE to callType,
                HISTORY_ID to historyId,
                CALL_MEETING_ID to (callMeetingId ?: "NO_MEETING_ID")
            )
        }
    }

    // Screens without arguments
    data object HistoryScreen : NoArgumentsDestination("history_screen")
    data object ManageHistoryScreen : NoArgumentsDestination("manage_history_screen")
    data object FavouriteScreen : NoArgumentsDestination("favourite_screen")
    data object SplashScreen : NoArgumentsDestination("splash_screen")
    data object SelectLanguageScreen : NoArgumentsDestination("select_language")
    data object ProfilePage : NoArgumentsDestination("profile_page")
    data object EditProfilePage : NoArgumentsDestination("edit_profile_page")
    data object ProfileSetupPage : NoArgumentsDestination("profile_setup_page")
    data object SummaryResult : NoArgumentsDestination("summary_result")
}
