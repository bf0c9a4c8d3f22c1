/*
 * Contract for supplying dependencies to an AccountInfoActivity through inject.
 */
package app.account.di

import au.com.valrevan.accountv2.view.activity.AccountInfoActivity

interface AccountInfoInjector {
    fun inject(activity: AccountInfoActivity)
}
