/*
 * Contract for supplying dependencies to an AccountStatementActivity through inject.
 */
package app.account.di

import au.com.valrevan.accountv2.view.activity.AccountStatementActivity

interface AccountStatementInjector {
    fun inject(activity: AccountStatementActivity)
}
