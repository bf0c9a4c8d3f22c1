/*
 * Single-method callback handed an ActivateAuthenticatorActivity to act on.
 */
package app.view.callback

import au.com.valrevan.dashboard.view.activity.ActivateAuthenticatorActivity

interface ActivateAuthenticatorCallback {
    fun handle(activateAuthenticatorActivity: ActivateAuthenticatorActivity)
}
