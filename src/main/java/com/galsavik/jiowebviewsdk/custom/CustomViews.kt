/*
 * Builds and shows a single non-cancellable AlertDialog with a message and an OK button.
 */
package com.galsavik.jiowebviewsdk.custom

import android.app.AlertDialog
import android.content.Context

/** Plain native dialogs of the SDK. */
object CustomViews {

    /** A message with one OK button; it cannot be dismissed otherwise, so [onOk] always runs. */
    fun showAlertDialog(context: Context, message: String, onOk: () -> Unit) {
        // The dialog uses the given context, which has to be one that can show windows, such as an
        // Activity.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onOk()
            }
            .show()
    }
}
