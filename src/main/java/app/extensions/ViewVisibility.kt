package app.extensions

import android.view.View
import au.com.valrevan.view.hide
import au.com.valrevan.view.show

/**
 * Shows the view when the condition holds and hides it (GONE) otherwise.
 */
fun View.showIf(condition: Boolean) = if (condition) show() else hide()
