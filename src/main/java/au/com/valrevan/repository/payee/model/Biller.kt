package au.com.valrevan.repository.payee.model

import java.io.Serializable

/**
 * A BPAY biller found by its code, with the length of its customer reference number (CRN).
 */
data class Biller(
    val billerCode: String = "",
    val billerShortName: String? = null,
    val billerLongName: String? = null,
    val crnLength: Int? = null,
    val acceptsCreditCard: Boolean? = null
) : Serializable
