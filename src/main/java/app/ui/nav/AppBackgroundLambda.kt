/*
 * Marks the app as backgrounded by setting the shared singleton's foreground flag to false.
 */
package app.ui.nav

import com.galsavik.translation.util.JioTranslateUiKitSingleton

object AppBackgroundLambda : Function0<Unit> {
  override fun invoke() {
    JioTranslateUiKitSingleton.getInstance().setAppInForeground(false)
  }
}
