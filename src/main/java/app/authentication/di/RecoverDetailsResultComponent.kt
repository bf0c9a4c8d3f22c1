/*
 * Declares the injection entry point for the recover-details result activity.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanRecoverDetailsResultActivity

interface RecoverDetailsResultComponent {

  fun inject(activity: ValrevanRecoverDetailsResultActivity)
}
