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

/**
 * Display contract for the transaction screen, extending MvpView.
 */
interface TransactionView : MvpView {

    fun setStep(step: Int)

    fun scrollToPosition(position: Int)

    fun showTitle(title: String)

    fun showDate(date: String)

    fun showSubtitle(subtitle: String)

    fun setButtonEnabled(enabled: Boolean)

    fun setContentVisible(visible: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun setLoading(loading: Boolean)

    fun showDescription(description: String)

    fun showAmount(amount: BigDecimal)

    fun showEmptyView()

    fun hideProgressDialog()

    fun showProgressBar()

    /**
     * The success flag is passed with the title and description to show for that outcome.
     */
    fun showResult(success: Boolean, title: String, description: String)

    fun showSnackBarMessage(message: String)

    fun showMessage(title: String, message: String)

    fun openDetail(title: String, subtitle: String, value: String, sharedView: View)

    fun onRetryClicked()

    /**
     * Default arguments on an interface apply to every implementation, and overrides cannot
     * redeclare them, so callers that omit finishCurrent always pass false.
     */
    fun openActivity(intent: Intent, finishCurrent: Boolean = false)

    fun startIntent(intent: Intent)

    fun startIntentForResult(intent: Intent)

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun showBottomSheet(items: ArrayList<BaseItem<*, *>>)

    fun showItems(items: List<BaseItem<*, *>>)

    fun showTransactions(transactions: List<Transaction>)

    fun updateTitle(title: String, isAdjustedBalance: Boolean)

    fun hideContent()

    /**
     * Takes zero or more Disposable values after the message, and an empty vararg is allowed.
     */
    fun showProgressDialog(message: String, vararg disposables: Disposable)

    fun refreshContent()

    fun showFinishedScreen()

    fun showError()

    fun hideKeyboard()

    fun scrollToTop()

    fun closeScreen()

    /**
     * This is non-null, so an implementation must be able to return an Activity whenever it is
     * read.
     */
    val activity: Activity
}
