package com.galsavik.translation.network

import com.galsavik.translation.JioTranslationUiKit

class RequestCanceller {

    /**
     * Applies to every call made through the shared client, not just this caller's.
     */
    fun cancelAllApiRequests() {
        // Cancels all queued + running OkHttp calls
        JioTranslationUiKit.networkModule.okHttpClient.dispatcher.cancelAll()

    }
}
