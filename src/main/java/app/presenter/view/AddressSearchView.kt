/*
 * View contract for an address search screen. A presenter drives loading and progress-dialog
 * state, result counts, field errors, keyboard and focus, a predicate-filtered account picker,
 * suggestions tied to a View, and address details.
 */
package app.presenter.view

import android.view.View
import android.widget.EditText
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.profile.model.AddressSuggestion
import app.list.diff.ItemDiffer
import io.reactivex.disposables.Disposable

interface AddressSearchView: MvpView {
    fun showLoading()

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>
    fun hideLoading()
    fun hideProgressDialog()
    /**
     * Takes an optional message and any number of Disposable values.
     */
    fun showProgressDialog(msg:String?, vararg disposables: Disposable)
    fun showCounts(count: Int, total :Int)
    fun showFieldError(field:String, message:String)
    /**
     * Defaults declared here apply to every implementation, since Kotlin overrides may not
     * redeclare default values. Both methods default to a null EditText.
     */
    fun hideKeyboard(editText: EditText? = null)
    fun clearFocus(editText: EditText? = null)
    fun showTitle(title:String)
    fun showAccountPicker(accounts:List<Account>, predicate : (Account) -> Boolean  )
    fun showSuggestions(suggestions:List<AddressSuggestion>,view:View)
    fun showAddressDetails(selectedStreetAddressId: Long, isLocked:Boolean, selectedBillingAddressId:Long)
    fun showNoResults()
}
