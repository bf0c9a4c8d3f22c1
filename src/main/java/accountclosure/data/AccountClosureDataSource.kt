package accountclosure.data

import au.com.valrevan.repository.accountclosure.model.AccountClosureInstruction
import au.com.valrevan.repository.accounts.model.Account
import p00.v_2

interface AccountClosureDataSource {

  /**
   * Emits null when no instruction applies to the account.
   */
  fun getClosureInstruction(account: Account): v_2<AccountClosureInstruction?>
}
