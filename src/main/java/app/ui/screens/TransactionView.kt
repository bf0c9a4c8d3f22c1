/*
 * Gathers the calls a transaction screen accepts: step and title display, loading, refresh and
 * progress indicators, empty, error and result states, dialogs, bottom sheets and navigation
 * through Intents. It also lets callers read state back through getSmootherImpl, getStatusBarColor
 * and the activity property.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.transaction.model.Transaction
import java.math.BigDecimal
import io.reactivex.disposables.Disposable

interface TransactionView : MvpView {

    fun setStep(step: Int)

    /**
     * Takes an Int named stringRcid, not text.
     */
    fun showCount(stringRcid: Int)

    fun showTitle(title: String?)

    fun showErrorMessage(errorMessage: String?)

    fun openScheduledPayments(accountId: String)

    fun setButtonEnabled(enabled: Boolean)

    fun setSwipeEnabled(isEnabled: Boolean)

    fun setRefreshing2(isRefreshing: Boolean)

    fun setLoading(loading: Boolean)

    fun showDescription(description: String)

    fun showAmount(amount: BigDecimal)

    fun showEmptyView()

    fun hideProgressDialog()

    fun showProgressBar()

    /**
     * One call carries the success flag together with both texts.
     */
    fun showResult(success: Boolean, title: String, description: String)

    fun showSnackBarMessage(message: String)

    fun showConfirmation(fileName: String, path: String)

    /**
     * Also receives a View, alongside the attachment and account ids.
     */
    fun showTransferDialog(attachmentId: String, attachmentName: String, accountId: String, view: View)

    fun onRetryClicked()

    /**
     * finishCurrent defaults to false, so calls that omit it pass false.
     */
    fun openActivity(intent: Intent, finishCurrent: Boolean = false)

    fun openIntent(intent: Intent)

    fun openBrowser(intent: Intent)

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun showBottomSheet(items: ArrayList<BaseItem<*, *>>)

    fun showItems(items: List<BaseItem<*, *>>)

    fun showTransactions(transactions: List<Transaction>)

    fun updateTitle(title: String, isAdjustedBalance: Boolean)

    fun hideContent()

    /**
     * Takes zero or more Disposable values after the message, and an empty vararg is allowed.
     */
    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    fun refreshContent()

    fun showFinishedScreen()

    fun showEmptyState()

    fun clearSelection()

    fun dismissDialog()

    fun detachOnBoarding()

    fun showRetry()

    fun getStatusBarColor(): Int

    /**
     * Exposes an Activity as a read-only property.
     */
    val activity: Activity
}
