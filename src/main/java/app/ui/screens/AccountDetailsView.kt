/*
 * Defines an account details screen: tab position, loading, list content set whole or item by
 * item, several Account-based sections, repayment, address, CDR disclosure and item clicks, plus
 * an ItemDiffer callback exposed for updating the list.
 */
package app.ui.screens

import android.view.View
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.repository.user.model.Address
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData

interface AccountDetailsView : MvpView {

    fun setTabPosition(position: Int)

    fun showLoadingState()

    fun updateContent(content: List<BaseItem<*, *>>)

    fun addItem(item: BaseItem<*, *>)

    fun showSnackBarMessage(msg: String)

    fun showAccountSummary(account: Account)

    fun showAccountBalance(account: Account)

    fun showAccountHeader(account: Account)

    fun showAccountStatus(account: Account)

    fun showRepayment(repaymentAndAccount: RepaymentAndAccount)

    /**
     * The title is passed alongside the Address.
     */
    fun showAddress(title: String, address: Address)

    /**
     * The View is nullable, so click handling can't assume it is present.
     */
    fun onItemClicked(itemType: Int, view: View?)

    /**
     * Declared as a property here, so Kotlin implementations override a val rather than a
     * getSmootherImpl function.
     */
    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun hideLoading()

    /**
     * Accepts null disclosure data.
     */
    fun showCdrDisclosure(cdrDisclosure: AccountCdrDisclosureData?)
}
