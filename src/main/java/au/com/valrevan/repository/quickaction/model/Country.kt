package au.com.valrevan.repository.quickaction.model

import java.io.Serializable

/**
 * The country the customer is in, with its currency; countryGreeting is the travel-mode title
 * made for it.
 */
data class Country(
    val countryName: String,
    val countryCode: String,
    val currencyCode: String,
    val currencySymbol: String,
    val currencyName: String
) : Serializable {

    var countryGreeting: String? = null

    companion object {
        /**
         * Australia, the home country: no travel mode.
         */
        @JvmField
        val HOME_SWEET_HOME = Country("Australia", "AU", "AUD", "$", "Australian Dollar")
    }
}
