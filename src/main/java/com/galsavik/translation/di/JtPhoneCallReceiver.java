package com.galsavik.translation.di;

import com.galsavik.translation.helper.call.PhoneCallReceiver;

/**
 * Hands out the one phone call receiver. It is a Java getter because the Application reads it as
 * the property phoneCallReceiver and the main activity calls getPhoneCallReceiver().
 */
public interface JtPhoneCallReceiver {
    PhoneCallReceiver getPhoneCallReceiver();
}
