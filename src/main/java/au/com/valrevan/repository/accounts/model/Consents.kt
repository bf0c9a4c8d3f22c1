/*
 * Two consent answers kept as strings, with flags that test them against fixed values.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

data class Consents(

    var creditLimitIncreaseInvite: String? = null,
    var overlimit: String? = null

) : Serializable {

    /**
     * Exact, case-sensitive match, so null or "YES" gives false.
     */
    val isConsentProvidedForOverlimit: Boolean
        get() = overlimit == "yes"

    val isConsentProvidedForCreditLimitInvite: Boolean
        get() = creditLimitIncreaseInvite == "yes"

    val isConsentBankEnforced: Boolean
        get() = overlimit == "bank_enforced"

    @Retention(AnnotationRetention.SOURCE)
    annotation class Consent
}
