/*
 * Turns a tap offset in an annotated string into callbacks: a "Terms" annotation covering the
 * offset fires onTermsClick, and a "Privacy" one fires onPrivacyClick.
 */
package app.login.screen

import androidx.compose.ui.text.AnnotatedString

class TermsPrivacyClickHandler(
    private val text: AnnotatedString,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit
) : (Int) -> Unit {
    
    override fun invoke(offset: Int) {
        val termsAnnotation = text.getStringAnnotations("Terms", offset, offset).firstOrNull()
        if (termsAnnotation != null) {
            onTermsClick()
        }
        // Checked separately from Terms, so overlapping ranges fire both callbacks.
        val privacyAnnotation = text.getStringAnnotations("Privacy", offset, offset).firstOrNull()
        if (privacyAnnotation != null) {
            onPrivacyClick()
        }
    }
}
