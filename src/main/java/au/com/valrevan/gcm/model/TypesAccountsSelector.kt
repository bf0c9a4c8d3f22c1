/*
 * Returns the all list of an AccountList as it is, the same way RulesAccountsSelector does.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList

object TypesAccountsSelector
  : (AccountList) -> java.util.ArrayList<Account> {

  override fun invoke( accounts: AccountList ) = accounts.all
}
