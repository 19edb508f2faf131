package effects

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

/**
 * The window side of the app theme, run from its SideEffect: the status bar takes the scheme's
 * primary colour, and its icons are dark only in the dark theme, as the theme passes it. Outside
 * an activity (no window) there is nothing to colour.
 */
@Suppress("FunctionName", "DEPRECATION")
fun ThemeSideEffect(view: View, colorScheme: ColorScheme, darkTheme: Boolean) {
    val window = (view.context as? Activity)?.window ?: return
    window.statusBarColor = colorScheme.primary.toArgb()
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
}
