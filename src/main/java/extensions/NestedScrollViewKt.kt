package extensions

import androidx.core.widget.NestedScrollView
import app.util.KeyboardHelper

/**
 * Hides the soft keyboard whenever the user scrolls the view. This replaces any other scroll
 * change listener on it.
 */
fun NestedScrollView.hideKeyboardWhenScroll() {
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
        if (scrollY != oldScrollY) {
            KeyboardHelper.hideKeyboard(view.context, view)
        }
    })
}
