package com.galsavik.translation.di

import com.galsavik.translation.helper.call.CallHelper

/**
 * Hands out the one CallHelper that the main activity, the chat and the contact screens share.
 */
interface JtCallHelper {
    val callHelper: CallHelper
}
