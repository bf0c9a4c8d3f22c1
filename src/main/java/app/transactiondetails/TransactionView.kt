/*
 * Transaction view contract built on ProfileView: content and transaction updates, success and
 * email error messages, saving progress, profile results and account lists with optional messages.
 */
package app.transactiondetails

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.Transaction
import app.attachment2.EditTransactionsResultWithTransactionsAndAccounts

interface TransactionView : ProfileView {
    fun updateContent(items: List<BaseItem<*,*>>)
    fun showTransactions(it: List<Transaction>)
    fun showSuccess(message: String)
    fun setLoading(isLoading: Boolean)
    fun showSavingProgress()
    fun showEmailError(message: String)
    fun hideSavingProgress()
    fun showProfile(result: EditTransactionsResultWithTransactionsAndAccounts)
    fun showAccountsWithMessage(accountIdList: List<String>, title: String?, message: String?)
    fun showAccounts(accountIdList: List<String>,message: String?)
    /**
     * Default implementations map the generic loading calls onto the saving progress calls, so
     * implementers only provide showSavingProgress and hideSavingProgress.
     */
    fun showLoading() = showSavingProgress()
    fun hideLoading() = hideSavingProgress()
}
