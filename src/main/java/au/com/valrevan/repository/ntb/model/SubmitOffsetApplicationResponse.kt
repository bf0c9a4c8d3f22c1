package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The offset account an offset application opened (status "active") or the application waiting
 * for approval, which expires expiryInDays after createdDate.
 */
data class SubmitOffsetApplicationResponse(
    val status: String? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
    val resourceId: String? = null,
    val publicId: String? = null,
    val bsb: String? = null,
    val correctSai: String? = null,
    val expiryInDays: Int? = null,
    val createdDate: String? = null
) : Serializable
