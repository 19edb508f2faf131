/*
 * Names the encrypted preference file that JtPreferencesModuleImpl opens.
 */
package com.galsavik.jiotranslate.di

const val SHARED_PREFERENCE_NAME = "jt_encrypted_prefs"
