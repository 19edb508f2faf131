package com.galsavik.translation.ui.splash

import com.galsavik.translation.JioTranslationUiKit

/** Whether a network with internet is up right now, as the app's connectivity helper sees it. */
fun isNetworkOnline(kit: JioTranslationUiKit.Companion): Boolean = kit.networkModule.internetHelper.isOnline()
