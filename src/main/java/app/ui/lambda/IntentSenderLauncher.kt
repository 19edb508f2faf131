/*
 * Turns the IntentSender from the scanner into an IntentSenderRequest and launches it through the
 * given activity result launcher.
 */
package app.ui.lambda

import android.content.IntentSender

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class IntentSenderLauncher(private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) :
    Function1<IntentSender?, Unit> {
    public override fun invoke(sender: IntentSender?) {
        // The cast throws when sender is null.
        val builder = IntentSenderRequest.Builder(sender as IntentSender)
        launcher.launch(builder.build())
    }
}
