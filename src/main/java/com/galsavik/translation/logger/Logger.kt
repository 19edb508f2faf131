/*
 * Central logging entry point where each level forwards to Timber under the given tag, and error
 * and info also add a breadcrumb to Firebase Crashlytics. The two report helpers gather the .txt
 * files in the log directory as FileProvider content URIs and hand them to a share chooser. One
 * chooser is limited to email apps and the other is generic. Both first remove one leftover
 * message file. logInfo and logApiError only build bracketed strings for callers to pass as
 * messages.
 */
package com.galsavik.translation.logger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object Logger {

    @JvmStatic
    fun error(tag: String, message: String?) {
        // The string template turns a null message into the text "null".
        Timber.tag(tag).e("$message")
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Tag: $tag \nMessage: $message")
    }

    /**
     * Example: logInfo("upload", "ok") returns "[upload] [ok]"; nothing is logged here.
     */
    fun logInfo(action: String, details: String?): String {
        return "[$action] [$details]"
    }

    @JvmStatic
    fun error(tag: String, message: String?, exception: Throwable?) {
        // Passing the throwable lets Timber trees append its stack trace, while Crashlytics only
        // gets its toString().
        Timber.tag(tag).e(exception, "$message")
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Tag: $tag\nMessage: $message\nException: $exception")
    }

    fun logApiError(action: String, errorCode: Int?, error: String?): String {
        return "[$action] [Code: $errorCode Error: $error]"
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Timber.tag(tag).d("$message")
    }

    @JvmStatic
    fun verbose(tag: String, message: String?) {
        Timber.tag(tag).v("$message")
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        Timber.tag(tag).i("$message")
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Tag: $tag \nMessage: $message")
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        Timber.tag(tag).w("$message")
    }

    fun sendEmailReport(context: Context, email: String?, text: String) {
        // Deletes at most one earlier message_ file, so an old shared message is not attached to
        // this email.
        LogUtils.deleteMessageFiles(context)
        var filePath: Uri? = null

        val files = LogUtils.getAllFilesFromDirectory(context)
        var uriArray = arrayListOf<Uri>()

        files.forEach {
            // The active log, the rolled millis-named logs and any remaining message file all end
            // in .txt, so all are attached.
            if (it.extension == "txt") {
                // The authority packageName.provider must match a FileProvider configured for this
                // directory, or getUriForFile throws.
                filePath = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider", it
                )
                filePath.let { uri ->
                    uriArray.add(uri!!)
                }
            }
        }
        try {
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "JioTranslation Report")
            emailIntent.putExtra(Intent.EXTRA_TEXT, text)
            if (uriArray.isNotEmpty()) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArray)
            }
            // The mailto selector limits the chooser to email apps, while the SEND_MULTIPLE intent
            // carries the attachments.
            emailIntent.selector = selectorIntent
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
        } catch (e: Exception) {
            // When no activity can handle the intent, the failure is logged and a short toast is
            // shown.
            error("Logger", logInfo("sendEmailReport", e.localizedMessage))
            Toast.makeText(
                context,
                "No apps can perform this operation", Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun sendWhatsAppReport(context: Context, phoneNumber: String?, message: String) {

        LogUtils.deleteMessageFiles(context)
        var filePath: Uri? = null

        // The message is sent as a message_<millis>.txt attachment, because this intent sets no
        // EXTRA_TEXT.
        LogUtils.writeMessageToFile(context, message)
        val files = LogUtils.getAllFilesFromDirectory(context)
        var uriArray = arrayListOf<Uri>()
        files.forEach {
            if (it.extension == "txt") {
                filePath = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider", it
                )
                filePath.let { uri ->
                    uriArray.add(uri!!)
                }
            }
        }
        try {
            val sentToIntent = Intent(Intent.ACTION_SEND_MULTIPLE)

            if (uriArray.isNotEmpty()) {
                // The text/plain type is set only when there are attachments.
                sentToIntent.type = "text/plain"
                sentToIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArray)
            }
            context.startActivity(Intent.createChooser(sentToIntent, "Share"))
        } catch (e: Exception) {
            error("Logger", logInfo("sendEmailReport", e.localizedMessage))
            Toast.makeText(
                context,
                "No apps can perform this operation", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
