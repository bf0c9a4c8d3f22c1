package systembars

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Colours the status bar and, when given, the navigation bar; lightStatusBar asks for dark status
 * bar icons on a light colour.
 */
fun Activity.setSystemBarColors(
    statusBarColor: Int,
    navigationBarColor: Int? = null,
    lightStatusBar: Boolean = false
) {
    window.statusBarColor = statusBarColor
    navigationBarColor?.let { window.navigationBarColor = it }
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
}

/**
 * Colours both system bars and sets the icon appearance of each.
 */
fun Activity.applySystemBarColors(
    statusBarColor: Int,
    navigationBarColor: Int,
    lightStatusBar: Boolean,
    lightNavigationBar: Boolean
) {
    setSystemBarColors(statusBarColor, navigationBarColor, lightStatusBar)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = lightNavigationBar
}
