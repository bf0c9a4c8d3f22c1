/*
 * Builds a RepaymentAndAccount from a fixed repayment and account once the source account list
 * arrives; the third argument is true only when that list holds at least one account.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

internal class RepaymentAndAccountFactory(private val repayment: Repayment, private val account: Account)
    : (AccountList) -> RepaymentAndAccount {

    override fun invoke(fromAccounts: AccountList): RepaymentAndAccount {
        return RepaymentAndAccount(repayment, account, fromAccounts.size() > 0)
    }
}
