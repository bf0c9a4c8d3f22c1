/*
 * Abstract presenter for an AddressSearchView form. Most events are addressed by list position:
 * text changes, focus changes with the EditText and its container, option and date picks, value
 * edits and row removal. Other events carry their own data: a chosen address suggestion, loaded
 * accounts, and a time pick whose isFrom flag marks which bound it sets. Next and cancel clicks
 * complete the set.
 */
package report.options.presenter

import android.view.View
import android.widget.EditText
import app.presenter.view.AddressSearchView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.profile.model.AddressSuggestion

abstract class FormPresenter : Presenter<AddressSearchView>() {
    abstract fun onCancelClicked()

    abstract fun onAccountsLoaded(accounts: List<Account>)

    abstract fun onNextClicked()

    abstract fun onOptionSelected(position: Int)

    abstract fun onTextChanged(position: Int, text: String)

    abstract fun onFocusChanged(position: Int, editText: EditText, container: View, hasFocus: Boolean)

    abstract fun onAddressSelected(suggestion: AddressSuggestion)

    abstract fun onItemRemoved(position: Int)

    abstract fun onValueEdited(position: Int, value: String?)

    abstract fun onDateSelected(position: Int)

    abstract fun onTimeSelected(timeInMillis: Long, isFrom: Boolean)
}
