package au.com.valrevan.repository.wealth.model.personal

import java.io.Serializable

/**
 * The personal details of a wealth account: holder, adviser and dealer, HIN and TFN status.
 */
data class AccountDetails(
    val offerName: String? = null,
    val dealerName: String? = null,
    val accountName: String? = null,
    val contactName: String? = null,
    val accountType: String? = null,
    val adviserEmail: String? = null,
    val dateOfBirth: String? = null,
    val adviserPhone: String? = null,
    val accountNumber: String? = null,
    val hin: String? = null,
    val tfnstatusDescription: String? = null,
    val emailAddress: String? = null,
    val contactTitle: String? = null,
    val ttr: String? = null,
    val mailingAddress: WealthAddress? = null,
    val service: String? = null,
    val residentialAddress: WealthAddress? = null,
    val adviserName: String? = null
) : Serializable
