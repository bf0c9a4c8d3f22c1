/*
 * Declares the done, info and back actions a currency converter presenter must handle.
 */
package currency.converter

import app.mvp.search.SearchResultsView
import au.com.valrevan.mvp.Presenter

abstract class CurrencyConverterPresenter : Presenter<SearchResultsView>() {

	abstract fun onDoneClicked()

	abstract fun onInfoClicked()

	abstract fun onBackPressed()
}
