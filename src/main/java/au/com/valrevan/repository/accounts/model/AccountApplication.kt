/*
 * Serializable record of an account application whose fields may all be null; it counts as pending
 * approval only when status equals "pending_approval" exactly.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

data class AccountApplication(
    val id: String?,
    val primaryApplicantId: String?,
    val status: String? = null,
    val productId: String?,
    val name: String? = null,
    val createdDate: String?,
    val createdAccountBsb: String? = null,
    val createdAccountNumber: String? = null,
    val accountType: AccountType? = null,
    val timeToLive: Int?
) : Serializable {
    fun isPendingApproval() = status == "pending_approval"
}
