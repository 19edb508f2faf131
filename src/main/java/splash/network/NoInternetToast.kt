/*
 * A coroutine body that shows a short toast with the localized no-internet message through the
 * stored context. It ignores the scope argument.
 */
package splash.network

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import unnamed.LocalizationManager

class NoInternetToast(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, LocalizationManager.getLocalizedString("oops_no_internet_connection"), Toast.LENGTH_SHORT).show()
    }
}
