/*
 * Single-method callback handed an ErrorActivity to act on.
 */
package app.view.callback

import au.com.valrevan.dashboard.view.activity.ErrorActivity

interface ErrorActivityCallback {
    fun handle(errorActivity: ErrorActivity)
}
