package au.com.valrevan.repository.accountclosure.model

import au.com.valrevan.repository.accounts.model.Account

/**
 * Every field except accountClosureTypes may be null.
 */
data class AccountClosureInstruction(
    val accountClosureTypes: List<AccountClosureType>,
    val header: String?,
    val details: AccountClosureContactDetail?,
    val blueBanner: BlueBanner?,
    val externalLinks: AccountClosureLink?,
    val isShowAdviser: Boolean?
) {
    /**
     * Check if this AccountClosureInstruction is intended for [account]
     *
     * @param account [Account] to be checked
     * @return true if this AccountClosureInstruction is intended for [account], otherwise false
     */
    fun isInstructionOf(account: Account): Boolean {
        // This matches when any listed type equals the account's display type. An empty list never
        // matches.
        return accountClosureTypes.contains(account.getAccountClosureDisplayType())
    }
}
