package au.com.valrevan.view

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Calls [action] with the top system window inset each time insets are applied to this view. The
 * insets are returned unconsumed, so child views still receive them.
 */
fun View.doOnTopInset(action: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        action(insets.systemWindowInsetTop)
        insets
    }
}
