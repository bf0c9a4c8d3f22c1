package au.com.valrevan.repository.accounts.model

import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address

class FacilityToAccountList {

    private val linkedAccounts = arrayListOf<AccountDetails>()

    fun addAccount(accountDetails: AccountDetails): Boolean {
        return linkedAccounts.add(accountDetails)
    }

    /**
     * Leaves out facilities; recomputed on every read, so accounts added later show up.
     */
    val accounts: Iterable<AccountDetails> get() = linkedAccounts.filterNot { it.isFacility }

    val address: Address?
        get() = when {
            // Used only when exactly one facility is linked; with none or several, the linked
            // accounts are used instead.
            isFacility -> facility?.address
            else -> (linkedAccounts.mapNotNull { it.address }).firstOrNull()
        }

    /**
     * The facility's email when there is a single facility, otherwise taken
     * from the emails of the linked accounts.
     */
    val email: String?
        get() = when {
            isFacility -> facility?.email
            else -> (linkedAccounts.mapNotNull { it.email }).firstOrNull()
        }

    /**
     * Returns the first facility in insertion order, or null when none is linked.
     */
    val facility: AccountDetails?
        get() = linkedAccounts.firstOrNull { it.isFacility }

    val linkedAccountsAndFacilities: Iterable<AccountDetails> get() = linkedAccounts

    /**
     * Return true when exactly one facility is linked, otherwise false.
     */
    val isFacility: Boolean
        get() = linkedAccounts.filter { it.isFacility }.size == 1
}
