/*
 * Declares public injection entry points for the trusted-browsers list activity and its manage
 * activity.
 */
package app.di.security

import au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersActivity
import au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersManageActivity

interface TrustedBrowsersComponent {
    fun injectTrustedBrowsers(activity: TrustedBrowsersActivity)

    fun injectTrustedBrowsersManage(activity: TrustedBrowsersManageActivity)
}
