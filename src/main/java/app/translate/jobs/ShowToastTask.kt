/*
 * Shows the given message as a short toast, where 0 is Toast.LENGTH_SHORT, using the UI kit's
 * context.
 */
package app.translate.jobs

import android.widget.Toast
import com.galsavik.translation.JioTranslationUiKit

internal class ShowToastTask(private val message: String) {
    suspend fun run() = Toast.makeText(JioTranslationUiKit.context, message, 0).show()
}
