/*
 * Serializable value that holds four optional text fields describing a payment's timing.
 */
package app.common

import java.io.Serializable

data class PaymentTimeText(
    val frequency: String?,
    val paying: String?,
    val until: String?,
    val arriving: String?
) : Serializable
