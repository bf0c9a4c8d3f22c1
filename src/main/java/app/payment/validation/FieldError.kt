/*
 * Serializable error text paired with a numeric field type, such as 5 for general errors.
 */
package app.payment.validation

import java.io.Serializable

data class FieldError(val error: String, val field: Int) : Serializable
