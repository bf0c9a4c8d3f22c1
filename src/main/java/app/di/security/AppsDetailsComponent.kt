/*
 * Declares the dependency-injection entry point for the apps-details activity.
 */
package app.di.security

import au.com.valrevan.banking.securitysettings.view.activity.ValrevanAppsDetailsActivity

/**
 * Single injection target: ValrevanAppsDetailsActivity.
 */
internal interface AppsDetailsComponent {
    fun injectAppsDetails(activity: ValrevanAppsDetailsActivity)
}
