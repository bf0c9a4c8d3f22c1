/*
 * Screen contract for country and contact entry. It emits the country search text as an Observable
 * and shows country options, the chosen country, the phone code and number, field errors, loading
 * and the next step.
 */
package app.trip.ui

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import io.reactivex.Observable

interface SelectCountryView : MvpView {

    val countryQueryFlow: Observable<String>

    fun showCountryPhone(countryPhone: CountryPhoneExtension)

    fun showCountryOptions(size: Int, items: List<SelectItem>)
    fun hideCountryOptions()

    fun showNameError(error: String)
    fun showCountry(country: String)
    fun showPhoneError(error: String)
    fun showPhoneCode(code: String)
    fun showPhoneNumber(phone: String)

    fun showLoading()
    fun showComplete()

    fun showNextStep()

}
