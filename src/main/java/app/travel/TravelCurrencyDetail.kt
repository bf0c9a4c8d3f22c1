/*
 * Immutable Serializable value pairing a source and a target country with the exchange rate
 * between them.
 */
package app.travel

import au.com.valrevan.repository.quickaction.model.Country
import java.io.Serializable
import java.math.BigDecimal

data class TravelCurrencyDetail(
    val countryFrom: Country,
    val countryTo: Country,
    val exchangeRate: BigDecimal
) : Serializable
