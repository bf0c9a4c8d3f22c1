/*
 * Declares the injection entry point for the MAC login activity.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity

interface LoginWithMacComponent {

  fun inject(activity: ValrevanLoginWithMacActivity)
}
