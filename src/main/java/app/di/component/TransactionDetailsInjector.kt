/*
 * Declares the single injection entry point for the transaction details activity.
 */
package app.di.component

import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity

interface TransactionDetailsInjector {
    fun injectTransactionDetails(activity: TransactionDetailsActivity)
}
