/*
 * Immutable, Serializable trip record of traveller, contact choice, dates, accounts and countries;
 * every field has a default, so Trip() gives an empty trip to fill through copy().
 */
package au.com.valrevan.repository.trip.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import java.io.Serializable
import java.util.Date
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * @param contactType one of [.CONTACT_TYPE_OTHER], [.CONTACT_TYPE_DEFAULT_PHONE], [.CONTACT_TYPE_DEFAULT_EMAIL] or [.CONTACT_NOT_SET]
 */
data class Trip(
    val userFullName: String? = null,
    @get:ContactType val contactType: String = CONTACT_NOT_SET,
    val contactDetail: String? = null,
    val region: String = "AU",
    val phoneNumberEntered: String? = null,
    val dateStart: Date? = null,
    val dateEnd: Date? = null,
    val accountIdList: List<Account> = emptyList(),
    val selectedCountries: List<CountryPhoneExtension> = emptyList(),
    val extremeRiskCountryCodes: Set<String> = emptySet(),
    val travelWithAdditionalCardHolder: Boolean = false
) : Serializable {

    /**
     * SOURCE retention drops this marker at compile time, so contactType accepts any string at
     * runtime.
     */
    @Retention(SOURCE)
    annotation class ContactType

    companion object {
        const val CONTACT_NOT_SET = "not_set"
        /**
         * The stored value differs from the name: OTHER is stored as "PROVIDED".
         */
        const val CONTACT_TYPE_OTHER = "PROVIDED"
        const val CONTACT_TYPE_DEFAULT_PHONE = "DEFAULT_PHONE"
        const val CONTACT_TYPE_DEFAULT_EMAIL = "DEFAULT_EMAIL"
    }
}
