/*
 * Declares injection entry points for the MAC recovery activity and its fragment, and for the
 * password and OTP event objects. The events receive dependencies the same way the screens do.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity
import au.com.valrevan.authentication.view.activity.RecoverMacFragment
import authentication.RecoverMacOtpEvent
import authentication.RecoverMacPasswordEvent

interface RecoverMacComponent {

  fun inject(recoverMacEvent: RecoverMacPasswordEvent)

  fun inject(recoverMacFragment: RecoverMacFragment)

  fun inject(recoverMacEvent: RecoverMacOtpEvent)

  fun inject(activity: ValrevanRecoverMacActivity)
}
