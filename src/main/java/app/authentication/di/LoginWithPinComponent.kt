/*
 * Declares injection entry points for both PIN login activities, the plain one and the blurred
 * one.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.LoginWithPinActivity
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity

interface LoginWithPinComponent {

  fun inject(activity: LoginWithPinBlurredActivity)

  fun inject(activity: LoginWithPinActivity)
}
