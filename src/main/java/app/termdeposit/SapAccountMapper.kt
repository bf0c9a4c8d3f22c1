package app.termdeposit

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.termdeposit.model.SAPAccount

import accounts.AccountDisplayNames.getTruncatedName

import app.common.TextUtils2.formatDigitsWithDash

/**
 * Absent text fields become "" and the balance is the effective available balance as a string.
 */
class SapAccountMapper : (List<Account>) -> List<SAPAccount> {
  override fun invoke(accounts: List<Account>) = accounts.map { account ->
    SAPAccount(
      resourceId = account.resourceId,
      productId = account.id,
      name = account.getTruncatedName() ?: "",
      accountName = account.accountName ?: "",
      bsb = account.bsb.formatDigitsWithDash() ?: "",
      sapUniqueId = account.accountNumber ?: "",
      balanceAmount = account.effectiveAvailableBalance.toString()
    )
  }
}
