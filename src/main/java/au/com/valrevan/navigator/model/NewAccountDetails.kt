/*
 * A Serializable holder for new account details; only resourceId lacks a default, and isNtb
 * defaults to false.
 */
package au.com.valrevan.navigator.model

import java.io.Serializable

data class NewAccountDetails(
    val resourceId: String?,
    val bsb: String? = null,
    val accountName: String? = null,
    val accountNumber: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val isNtb: Boolean = false
) : Serializable
