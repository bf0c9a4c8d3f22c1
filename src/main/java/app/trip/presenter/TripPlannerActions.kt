/*
 * Abstract presenter for SelectCardView declaring the callbacks it must handle: next, cancel, a
 * chosen country and an integer-identified click.
 */
package app.trip.presenter

import app.trip.ui.SelectCardView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.user.model.CountryPhoneExtension

abstract class TripPlannerActions : Presenter<SelectCardView>() {

    abstract fun onNextClicked()
    abstract fun onCountrySelected(country: CountryPhoneExtension)
    abstract fun onCancelClicked()
    abstract fun onClick(element: Int)
}
