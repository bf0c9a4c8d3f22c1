/*
 * Declares one inject method that accepts an MfaActivity from app.mfa4 and returns nothing.
 */
package app.injection.component

import app.mfa4.MfaActivity

interface ValueInjector {

    fun inject(activity: MfaActivity)

}
