/*
 * Finds the first account whose resource id matches the data of a close-savings result and returns
 * a new result carrying that account.
 */
package app.mfa

import app.common.AppException
import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.mfa.MfaDetailsResult

class SavingsAccountResultFinder(private val result: MfaDetailsResult<CloseSavingsAccountDto>) :
  (ModelWrapper<AccountList>) -> MfaDetailsResult<Account> {

  /**
   * The new MfaDetailsResult keeps the original status and error list but swaps the data for the
   * found account. A missing model, a null list or no match all end in AppException.
   */
  override fun invoke(it: ModelWrapper<AccountList>): MfaDetailsResult<Account> = it.modelOrNull?.accountList?.find { a ->
    a.resourceId == result.data.resourceId
  }?.let { account -> MfaDetailsResult(result.status, account, errorList = result.errorList) }
      ?: throw AppException("Cannot find savings account with resource id:" + result.data.resourceId)
}
