/*
 * Abstract presenter for a StartDateView; subclasses react when the selected day, viewing month or
 * year changes.
 */
package app.trip.presenter

import au.com.valrevan.mvp.Presenter
import app.trip.ui.StartDateView

abstract class BaseCountrySelectorPresenter : Presenter<StartDateView>() {

    abstract fun onSelectionChanged(
        selectedDay: Int,
        viewingMonth: Int,
        year: Int
    )

}
