/*
 * Shows the given message as a short toast, using the context stored in the UI kit.
 */
package app.translate.jobs

import android.widget.Toast
import com.galsavik.translation.JioTranslationUiKit

internal class ShowToastAction(private val message: String) {
    suspend operator fun invoke() {
        Toast.makeText(JioTranslationUiKit.context, message, Toast.LENGTH_SHORT).show()
    }
}
