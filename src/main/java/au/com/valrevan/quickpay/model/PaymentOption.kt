/*
 * Serializable record of one payment option's title, message, isBpay flag and biller code.
 */
package au.com.valrevan.quickpay.model

import java.io.Serializable

data class PaymentOption(val title: String, val message: Int, val isBpay: Boolean = false,
                         val billerCode: String? = null) : Serializable
