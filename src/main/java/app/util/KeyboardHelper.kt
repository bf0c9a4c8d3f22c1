package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard. Without a view, hiding goes through the focused view of the
 * activity, or its window when nothing has focus.
 */
object KeyboardHelper {

    fun showKeyboard(context: Context?, view: View?) {
        view ?: return
        view.requestFocus()
        inputMethodManager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context?, view: View? = null) {
        val target = view ?: (context as? Activity)?.let { it.currentFocus ?: it.window?.decorView }
        target ?: return
        inputMethodManager(context ?: target.context)?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    fun toggleKeyboard(activity: Activity) {
        inputMethodManager(activity)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun inputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
