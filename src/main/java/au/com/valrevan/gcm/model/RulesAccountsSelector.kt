/*
 * Returns the all list of an AccountList as it is, without filtering or copying.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList

object RulesAccountsSelector
  : (AccountList) -> java.util.ArrayList<Account> {

  override fun invoke( accounts: AccountList ) = accounts.all
}
