/*
 * Marks the app as foregrounded by setting the shared singleton's foreground flag to true.
 */
package app.ui.nav

import com.galsavik.translation.util.JioTranslateUiKitSingleton

object AppForegroundTrueLambda : Function0<Unit> {
  override fun invoke() {
    JioTranslateUiKitSingleton.getInstance().setAppInForeground(true)
  }
}
