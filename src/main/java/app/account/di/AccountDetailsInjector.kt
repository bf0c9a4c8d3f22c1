/*
 * Contract for supplying dependencies to an AccountDetailsActivity through inject.
 */
package app.account.di

import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity

interface AccountDetailsInjector {
    fun inject(activity: AccountDetailsActivity)
}
