/*
 * Declares one contract: attaching a SoftLockFragment as the view.
 */
package app.mfa.injection

import au.com.valrevan.mfa.view.activity.SoftLockFragment

interface MfaActivityView {
   fun attachView(view: SoftLockFragment)
}
