/*
 * Immutable, serializable record of one party's application data, with every nested part
 * defaulting to null so a party can be built up step by step with copy().
 */
package au.com.valrevan.repository.ntb.model

import java.io.Serializable

data class NtbParty(
        val ntbPersonalInfo: NtbPersonalInfo? = null,
        val isPostalAddressSameAsResidential: Boolean = true,
        val ntbResidential: NtbMailing? = null,
        val ntbMailing: NtbMailing? = null,
        val ntbIdDocs: NtbIdDocs? = null,
        val password: String? = null,
        val username: String? = null,
        val useEmailAsMacId: Boolean = true,
        val linkedApplication: NtbLinkedApplication? = null
) : Serializable
