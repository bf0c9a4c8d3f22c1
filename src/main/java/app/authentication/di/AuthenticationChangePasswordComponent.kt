/*
 * Declares injection entry points for two screens: the change-password activity and the MFA
 * recovery fragment.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanChangePasswordActivity
import au.com.valrevan.authentication.view.activity.MfaRecoverFragment

interface AuthenticationChangePasswordComponent {

  fun inject(activity: ValrevanChangePasswordActivity)

  fun inject(fragment: MfaRecoverFragment)
}
