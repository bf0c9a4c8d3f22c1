/*
 * Maps the JSON field "id" onto paymentId when parsed with Gson.
 */
package au.com.valrevan.repository.mfa.model

import com.google.gson.annotations.SerializedName

data class PaymentDetailsDto(@SerializedName("id") val paymentId: String)
