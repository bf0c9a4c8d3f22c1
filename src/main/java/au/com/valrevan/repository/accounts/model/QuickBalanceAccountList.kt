package au.com.valrevan.repository.accounts.model

/**
 * The ids of the accounts shown in the quick balance before login.
 */
data class QuickBalanceAccountList(
    val accountList: List<String> = emptyList()
)
