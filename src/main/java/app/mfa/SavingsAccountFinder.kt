/*
 * Finds the first account in a wrapped account list whose resource id matches the close-savings
 * request. It throws AppException when the wrapper has no model, the list is null, or no account
 * matches.
 */
package app.mfa

import app.common.AppException
import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.account.model.CloseSavingsAccountDto

class SavingsAccountFinder(private val dto: CloseSavingsAccountDto) : (ModelWrapper<AccountList>) -> Account {

  override fun invoke(it: ModelWrapper<AccountList>): Account = it.modelOrNull?.accountList?.find { a ->
    a.resourceId == dto.resourceId
  } ?: throw AppException("Cannot find savings account with resource id:" + dto.resourceId)
}
