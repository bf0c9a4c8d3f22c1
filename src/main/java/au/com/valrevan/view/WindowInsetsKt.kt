package au.com.valrevan.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the chosen sides of [view] by the system bar insets, and by the display cutout too when
 * [includeDisplayCutout] is set. Sides that are not chosen keep their padding.
 */
fun applyWindowInsets(
        view: View,
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
        includeDisplayCutout: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val types = if (includeDisplayCutout) {
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        } else {
            WindowInsetsCompat.Type.systemBars()
        }
        val applied = insets.getInsets(types)
        v.setPadding(
                if (left) applied.left else v.paddingLeft,
                if (top) applied.top else v.paddingTop,
                if (right) applied.right else v.paddingRight,
                if (bottom) applied.bottom else v.paddingBottom)
        insets
    }
}
