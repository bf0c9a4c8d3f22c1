/*
 * Declares the actions that a presenter bound to SelectCountryView must handle: done, clear and
 * next clicks, query text changes, and picking a country string or a SelectItem.
 */
package app.trip.presenter

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.picker.model.SelectItem
import app.trip.ui.SelectCountryView

abstract class PickerPresenter : Presenter<SelectCountryView>() {
    abstract fun onDoneClicked()
    abstract fun onQueryChanged(query1: String)
    abstract fun onCountrySelected(s: String)
    abstract fun onSelectItemChosen(selectItem: SelectItem)
    abstract fun onClearClicked()
    abstract fun onNextClicked()
}
