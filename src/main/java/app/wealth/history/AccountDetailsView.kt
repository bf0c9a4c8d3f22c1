/*
 * Declares the calls a presenter makes on a details screen: header text, tags, totals, list
 * content diffed through the view's own ItemDiffer callback, loading and message states, and
 * opening a follow-on screen. It extends MvpView directly, not ListScreenView.
 */
package app.wealth.history

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import java.math.BigDecimal

interface AccountDetailsView : MvpView {
    fun showTitle(accountTitle: String)
    fun showSubtitle(accountSubtitle: String?)
    fun showTags(filters: List<String>)
    fun showItemCount(itemsCount: Int)
    /**
     * Only the credit amount may be null; the debit amount must always be passed.
     */
    fun showTotals(creditAmount: BigDecimal?, debitAmount: BigDecimal)
    fun showBalanceLabel(balanceTitleLabel: String)
    fun scrollBackToTop()
    fun updateContent(items: List<BaseItem<*, *>>)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun showErrorMessage(s: String)
    fun showInfoMessage(s: String)
    fun showSnackBarMessage(s: String)
    fun showWarningMessage(s: String?)
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    fun openSmaScreen(accountId: String, code: String, amount: BigDecimal)
    fun getThemeColor(): Int
}
