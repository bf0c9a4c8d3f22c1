package au.com.valrevan.repository.accounts.model

import java.io.Serializable

/**
 * A party (holder, signatory) of an account and whether the bank holds its TFN.
 */
data class RelatedParty(
    var id: String? = null,
    var isTfnProvided: Boolean = false,
    var accountMethodOfOperation: String? = null,
    var role: String? = null
) : Serializable {
    /**
     * Any party other than the primary holder, as on a joint account.
     */
    val isAdditionalAccountHolder: Boolean
        get() = role != null && !role.equals(ROLE_PRIMARY, ignoreCase = true)

    /**
     * The primary holder of the account.
     */
    val isAccountHolder: Boolean
        get() = role.equals(ROLE_PRIMARY, ignoreCase = true)

    companion object {
        const val ROLE_PRIMARY = "Primary"
    }
}
