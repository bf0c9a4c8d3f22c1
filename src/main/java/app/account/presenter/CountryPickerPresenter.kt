/*
 * Base presenter bound to ItemListView for loading, searching and clicking countries, and
 * presetting the selected one.
 */
package app.account.presenter

import app.ui.contract.ItemListView
import au.com.valrevan.mvp.Presenter

abstract class CountryPickerPresenter : Presenter<ItemListView>() {
    abstract fun onCountryClicked(position: Int)
    abstract fun onSearchChanged(query: String?)
    abstract fun loadCountries()
    abstract fun setCountryData(index: Int, selectedCountryName: String)
}
