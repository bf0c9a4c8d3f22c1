/*
 * A view contract for a screen that can open an intent or show an error.
 */
package app.intents

import android.content.Intent
import au.com.valrevan.mvp.MvpView

interface IntentNavigationView : MvpView {
	fun openIntent(intent: Intent)
	fun showError()
}
