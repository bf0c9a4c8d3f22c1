/*
 * Serializable value pairing a tag with an error message.
 */
package app.summary.items

import java.io.Serializable

data class PaymentErrorData(val tag: String,
                            val errorMessage: String) : Serializable
