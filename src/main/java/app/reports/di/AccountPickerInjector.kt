/*
 * Interface through which AccountPickerActivity receives its injected dependencies.
 */
package app.reports.di

import au.com.valrevan.reports.view.activity.AccountPickerActivity

interface AccountPickerInjector {
    fun inject(activity: AccountPickerActivity)
}
