/*
 * Immutable direct debit record of advice id, BSB, account number, name and type, all optional
 * strings.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

data class DirectDebitDetail(
    val paymentAdviceId: String? = null,
    val accountBsb: String? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
    val directDebitType: String? = null
) : Serializable
