/*
 * A view contract for a screen that opens intents, optionally with a customer account id, and can
 * dismiss or complete its flow.
 */
package app.intents

import android.content.Intent
import au.com.valrevan.mvp.MvpView

interface ActivityIntentView : MvpView {
	fun dismissFlow()
	fun openIntent(intent: Intent)
	fun openExternalIntent(intent : Intent)
	fun onComplete()
	fun openIntentWithId(intent: Intent, customerAccountId: Long)
}
