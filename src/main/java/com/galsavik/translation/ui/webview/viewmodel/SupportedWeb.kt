package com.galsavik.translation.ui.webview.viewmodel

/**
 * Pages the web-view route can open. The constant name is the route argument
 * (web_view_page/{PrivacyPolicy|TermsAndConditions}), so names must not change; the title is shown
 * in the top bar.
 */
enum class SupportedWeb(val title: String) {
    TermsAndConditions("Terms & Conditions"),
    PrivacyPolicy("Privacy Policy")
}
