/*
 * Declares the reactive operations for opening a savings account. These cover listing and checking
 * existing single or joint savings accounts, reading the savings offer and account numbers, and
 * submitting a new account. Most results arrive as a Single, while matching accounts are streamed
 * one by one as an Observable.
 */
package app.account.openaccount

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.openaccount.model.AccountMatcher
import au.com.valrevan.repository.openaccount.model.CopyAccount
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.NewAccountConfirm
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import io.reactivex.Observable
import io.reactivex.Single

interface OpenAccountApi {

  fun getJointSavingsAccounts(): Single<ArrayList<CopyAccount>>

  fun getSavingsAccountOffer(): Single<SavingsAccountOffer>

  fun hasJointSavingsAccount(): Single<Boolean>

  fun getSingleSavingsAccounts(): Single<ArrayList<CopyAccount>>

  fun getJointAccountNumber(): Single<String>

  fun openAccount(newAccount: NewAccount) : Single<NewAccountConfirm>

  fun canOpenSavingsAccount() : Single<Boolean>

  /**
   * In the implementation, the has-checks and list getters are all built on this stream.
   */
  fun getMatchingAccounts(matchAccount: AccountMatcher): Observable<Account>

  fun getSingleAccountNumber(): Single<String>

  fun hasSingleSavingsAccount(): Single<Boolean>
}
