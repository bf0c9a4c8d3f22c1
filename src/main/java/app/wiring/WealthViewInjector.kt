/*
 * Declares five injection methods for wealth screens: three take fragments for statements,
 * portfolio and transactions, and two take activities, WealthBaseActivity and
 * WealthAccountDetailsActivity, one method per screen type.
 */
package app.wiring

import au.com.valrevan.banking.wealth.view.activity.WealthAccountDetailsActivity
import au.com.valrevan.banking.wealth.view.activity.WealthBaseActivity
import au.com.valrevan.banking.wealth.view.fragment.PortfolioFragment
import au.com.valrevan.banking.wealth.view.fragment.WealthStatementsFragment
import au.com.valrevan.banking.wealth.view.fragment.WealthTransactionsFragment

interface WealthViewInjector {
    fun injectStatements(fragment: WealthStatementsFragment)

    fun injectPortfolio(fragment: PortfolioFragment)

    fun injectWealthActivity(wealthActivity: WealthBaseActivity)

    fun injectAccountDetails(fragment: WealthAccountDetailsActivity)

    fun injectTransactions(fragment: WealthTransactionsFragment)
}
