/*
 * Serializable holder that marks a CountryPhoneExtension as selected, with a selection time that
 * defaults to 0L.
 */
package app.trip.presenter

import au.com.valrevan.repository.user.model.CountryPhoneExtension
import java.io.Serializable

data class CountrySelectable(
        val isSelected: Boolean = false,
        val timeSelected: Long = 0L,
        val countryDetails: CountryPhoneExtension) : Serializable
