package app.account.openaccount

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.openaccount.model.AccountMatcher
import au.com.valrevan.repository.openaccount.model.CopyAccount
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.NewAccountConfirm
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import p00.o_2
import p00.v_2

/**
 * Savings account opening: lists single or joint accounts as CopyAccount, checks eligibility
 * through AccountMatcher filters, and submits a NewAccount for confirmation.
 */
interface OpenAccountApi {

  fun getJointSavingsAccounts(): v_2<ArrayList<CopyAccount>>

  fun getSavingsAccountOffer(): v_2<SavingsAccountOffer>

  fun hasJointSavingsAccount(): v_2<Boolean>

  fun getSingleSavingsAccounts(): v_2<ArrayList<CopyAccount>>

  fun getJointAccountNumber(): v_2<String>

  fun openAccount(newAccount: NewAccount) : v_2<NewAccountConfirm>

  fun canOpenSavingsAccount() : v_2<Boolean>

  fun getMatchingAccounts(matchAccount: AccountMatcher): o_2<Account>

  fun getSingleAccountNumber(): v_2<String>

  fun hasSingleSavingsAccount(): v_2<Boolean>
}
