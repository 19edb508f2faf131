/*
 * Engines carry a config-lookup name and a contract-API platform tag; only GoogleApi's two differ.
 */
package com.galsavik.jiotranslate

enum class TranslationEngine(val translationEnginName: String, val platform: String) {
    Google("googleNative", "googleNative"),
    Azure("azure", "azure"),
    GoogleApi("googleApi", "google"),
    Reverie("reverie", "reverie")
}
