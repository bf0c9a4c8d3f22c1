/*
 * Declares the lifecycle and selection callbacks that a presenter for a country-code picker view
 * must implement, including reacting to a chosen item.
 */
package app.editaddress.presenter

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.picker.model.SelectItem
import app.account.contract.CountryCodeView

abstract class SelectPresenter : Presenter<CountryCodeView>() {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onRefreshSelection()
    abstract fun onItemSelected(item: SelectItem)

}
