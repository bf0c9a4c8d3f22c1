/*
 * Contract for asynchronously finding the closure instruction that applies to a given account.
 */
package accountclosure.data

import au.com.valrevan.repository.accountclosure.model.AccountClosureInstruction
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Single

interface AccountClosureDataSource {

  fun getClosureInstruction(account: Account): Single<AccountClosureInstruction?>
}
