/*
 * Reports whether the account id belongs to an account whose source ends with "mortgages",
 * ignoring case. A null source never matches.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account

class MortgageAccountMatcher(
  private val accounts: List<Account>
) : (String) -> Boolean {

  override fun invoke( accountId: String ): Boolean {

    val match = accounts.find {
      it.id == accountId && it.source?.endsWith("mortgages", ignoreCase = true) == true
    }

    return match != null
  }
}
