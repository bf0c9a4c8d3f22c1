package au.com.valrevan.repository.ntb.model

import au.com.valrevan.repository.user.model.Address
import java.io.Serializable

/**
 * The card an applicant asked for with the account, and where it is sent.
 */
data class CardDetails(
    val cardType: String? = null,
    val isOptedIn: Boolean = false,
    val address: Address? = null
) : Serializable
