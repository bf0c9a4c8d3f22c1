/*
 * Declares the single member-injection entry point, for AppSetUpActivity.
 */
package appsetup

import au.com.valrevan.appsetup.view.activity.AppSetUpActivity

interface AppSetUpInjector {
    fun inject(view: AppSetUpActivity)
}
