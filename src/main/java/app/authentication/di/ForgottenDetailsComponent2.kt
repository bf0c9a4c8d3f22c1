/*
 * Declares the injection entry point for the forgotten-details activity.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.activity.ValrevanForgottenDetailsActivity

interface ForgottenDetailsComponent2 {

  fun inject(activity: ValrevanForgottenDetailsActivity)
}
