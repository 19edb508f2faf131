package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.network.JtInternetHelper

/**
 * Supplies the [JtInternetHelper] from the kit's network module.
 */
internal object InternetHelperProvider : () -> JtInternetHelper {
    /**
     * Reads the helper from the kit each time it is invoked instead of holding it.
     */
    override fun invoke(): JtInternetHelper = JioTranslateKit.networkModule.internetHelper
}
