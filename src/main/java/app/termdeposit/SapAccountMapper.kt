/*
 * Maps each repository Account to a SAPAccount, putting empty strings in place of a missing
 * nickname, name, BSB or account number and turning the effective available balance into text.
 */
package app.termdeposit

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.termdeposit.model.SAPAccount

import accounts.AccountDisplayNames.getTruncatedName

import app.common.TextUtils2.formatDigitsWithDash

class SapAccountMapper : (List<Account>) -> List<SAPAccount> {
  /**
   * The result keeps the input order and size, so an empty list maps to an empty list.
   */
  override fun invoke(accounts: List<Account>) = accounts.map { account ->
    SAPAccount(
      resourceId = account.resourceId,
      accountId = account.id,
      nickName = getTruncatedName(account) ?: "",
      accountName = account.accountName ?: "",
      bsb = formatDigitsWithDash(account.bsb) ?: "",
      accountNumber = account.accountNumber ?: "",
      balanceAmount = account.effectiveAvailableBalance.toString()
    )
  }
}
