/*
 * Sets the shared singleton's foreground flag to false, just as AppBackgroundLambda does.
 */
package app.ui.nav

import com.galsavik.translation.util.JioTranslateUiKitSingleton

object AppBackgroundOnStopLambda : Function0<Unit> {
  override fun invoke() {
    JioTranslateUiKitSingleton.getInstance().setAppInForeground(false)
  }
}
