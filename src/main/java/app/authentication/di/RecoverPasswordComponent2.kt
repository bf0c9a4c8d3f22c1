/*
 * Declares injection entry points for the password recovery activity, its plain and MFA fragments,
 * and a recovery event object. The compiler picks the overload by the argument's type.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanRecoverPasswordActivity
import au.com.valrevan.authentication.view.activity.RecoverPasswordFragment
import au.com.valrevan.authentication.view.activity.RecoverPasswordMfaFragment
import authentication.RecoverPasswordEvent

interface RecoverPasswordComponent2 {

  fun inject(recoverMacFragment: RecoverPasswordMfaFragment)

  fun inject(activity: ValrevanRecoverPasswordActivity)

  fun inject(fragment: RecoverPasswordFragment)

  fun inject(recoverPasswordEvent: RecoverPasswordEvent)
}
