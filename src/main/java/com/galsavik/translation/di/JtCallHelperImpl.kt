/*
 * Creates the CallHelper lazily from the injected call repository, preference helper and phone
 * call receiver, so it is built once, on first read, and those three have to be ready by then.
 */
package com.galsavik.translation.di

import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.helper.call.PhoneCallReceiver
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper

class JtCallHelperImpl(
    private val callRepository: CallRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val phoneCallReceiver: PhoneCallReceiver
) : JtCallHelper {
    override val callHelper: CallHelper by lazy { CallHelper(callRepository, jtPreferenceHelper, phoneCallReceiver) }
}
