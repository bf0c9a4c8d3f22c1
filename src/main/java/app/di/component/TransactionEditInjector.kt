/*
 * Declares injection entry points for the edit-transactions activity and its result activity, one
 * method each.
 */
package app.di.component

import au.com.valrevan.transaction.view.activity.EditTransactionsActivity
import au.com.valrevan.transaction.view.activity.EditTransactionsResultActivity

interface TransactionEditInjector {
    fun injectEditTransactions(activity: EditTransactionsActivity)
    fun injectEditTransactionsResult(activity: EditTransactionsResultActivity)
}
