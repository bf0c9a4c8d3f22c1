/*
 * Contact text plus a nullable list of links to go with it.
 */
package au.com.valrevan.repository.accountclosure.model

data class AccountClosureContactDetail(
    val text: String,
    val links: List<AccountClosureLink>?
)
