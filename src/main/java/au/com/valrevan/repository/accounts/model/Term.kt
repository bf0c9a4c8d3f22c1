package au.com.valrevan.repository.accounts.model

import java.io.Serializable

/**
 * The term of a term deposit and of its roll-over.
 */
data class Term(
    var termDays: Int = 0,
    var startDate: String? = null,
    var maturityDate: String? = null,
    var termFormatted: String? = null,
    var rollOverTermDays: Int = 0,
    var rollOverTermFormatted: String? = null
) : Serializable
