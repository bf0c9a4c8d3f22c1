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
) : Serializable
