package au.com.valrevan.repository.contactus.model

import java.io.Serializable

/**
 * One way to reach the bank about a product: a team's email, phone numbers in Australia and
 * from overseas, and opening hours ("{timezone}" stands for the local time zone).
 */
data class ContactDetail(
    val title: String,
    val email: String? = null,
    val australiaPhoneNumber: String? = null,
    val australiaPhoneNumberSuffix: String? = null,
    val overseasPhoneNumber: String? = null,
    val overseasPhoneNumberSuffix: String? = null,
    val openingHours: String? = null
) : Serializable
