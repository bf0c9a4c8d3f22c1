/*
 * Declares the injection entry point for the locked-MAC activity.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanLockedMacActivity

interface LockedMacComponent2 {

  fun inject(activity: ValrevanLockedMacActivity)
}
