/*
 * Serializable offset account reference whose id, BSB and number may each be null.
 */
package au.com.valrevan.banking.offset.model

import java.io.Serializable

data class OffsetAccountDetails(val resourceId: String?, val bsb: String?, val accountNumber: String?) : Serializable
