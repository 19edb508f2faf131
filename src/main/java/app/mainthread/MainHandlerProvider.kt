/*
 * Builds a new Handler on the main looper on every call, shared through its companion instance.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper

class MainHandlerProvider : () -> Handler {

  override fun invoke(): Handler = Handler(Looper.getMainLooper())

  companion object {
    val instance = MainHandlerProvider()
  }
}
