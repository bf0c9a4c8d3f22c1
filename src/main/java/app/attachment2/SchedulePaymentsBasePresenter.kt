/*
 * Declares an abstract presenter for a ContentView whose subclasses must handle a selected
 * transaction result for an account and display a transaction list.
 */
package app.attachment2

import app.transactiondetails.ContentView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.transaction.model.Transaction

abstract class SchedulePaymentsBasePresenter : Presenter<ContentView>() {

    abstract fun onTransactionSelected(
        result: EditTransactionsResultWithTransactionsAndAccounts,
        accountId: String,
        showAccountName: Boolean
    )

    abstract fun showTransactions(
        transactions: ArrayList<Transaction>
    )

}
