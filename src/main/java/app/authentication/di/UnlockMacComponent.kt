/*
 * Declares injection entry points for the MAC unlock activity, its plain and MFA fragments, and an
 * unlock event object. The compiler picks the overload by the argument's type.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanUnlockMacActivity
import au.com.valrevan.authentication.view.activity.UnlockMacFragment
import au.com.valrevan.authentication.view.activity.UnlockMacMfaFragment
import authentication.UnlockMacEvent

interface UnlockMacComponent {

  fun inject(fragment: UnlockMacFragment)

  fun inject(unlockMacEvent: UnlockMacEvent)

  fun inject(activity: ValrevanUnlockMacActivity)

  fun inject(mfaRecoverFragment: UnlockMacMfaFragment)
}
