/*
 * Builds an explicit Intent that targets a fixed activity class inside the package named by
 * authAppId.
 */
package mfa

import android.content.Intent

object SameDeviceMfaIntentFactory {
    fun createIntent(authAppId: String): Intent {
        return Intent().setClassName(authAppId, "au.com.valrevan.authenticator.intent.view.activity.SameDeviceMfaActivity")
    }
}
