/*
 * Implements the open-account operations over the account repository, user profile, remote config
 * and accounts service. Every account query starts from getMatchingAccounts, which filters the
 * repository's account list with an AccountMatcher. The has-checks reduce that stream to whether
 * anything matched. The list getters zip it with the user profile to build CopyAccount entries
 * carrying name, short name, related parties and address. Opening an account maps the request to a
 * DTO, calls the service and invalidates the "openAccount" cache dependency on success.
 */
package app.account.openaccount

import accounts.AccountDisplayNames
import accounts.AccountFinder
import accounts.AccountRepository
import app.account.mapping.NewAccountConfirmMapper
import app.account.mapping.NewAccountMapper
import app.auth.UserRepository
import app.cache.DependencyRegistry
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.openaccount.model.AccountMatcher
import au.com.valrevan.repository.openaccount.model.CopyAccount
import au.com.valrevan.repository.openaccount.model.JointSavingsAccountMatcher
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.NewAccountConfirm
import au.com.valrevan.repository.openaccount.model.OpenSavingsAccountMatcher
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import au.com.valrevan.repository.openaccount.model.SingleSavingsAccountMatcher
import au.com.valrevan.repository.user.model.UserProfile
import com.valrevan.service.api.account.AccountsService
import com.valrevan.service.api.account.model.NewAccountDto
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class OpenAccountApiImpl(
    private val mAccountsRepository: AccountRepository,
    private val mAccountsService: AccountsService,
    private val mRequestScheduler: SchedulerProvider,
    private val mUserModel: UserRepository,
    private val mRemoteConfig: PreferenceStore2,
    private val cacheDependencyManager: DependencyRegistry) : OpenAccountApi {

  /**
   * The address comes from the first profile account-details entry whose id partially matches the
   * account, and it stays null when no entry matches.
   */
  private fun buildCopyAccount(account: Account, profile: UserProfile): CopyAccount {
    val copyAccount = CopyAccount(account.id)
    val accountDetails = profile.accountDetailsList.firstOrNull {
      AccountFinder.matchesPartially(it.accountId, account.id)
    }
    copyAccount.mAccountName = AccountDisplayNames.getTruncatedName(account)
    copyAccount.mAccountShortName = account.shortName
    copyAccount.mRelatedPartyList = account.relatedPartyList
    copyAccount.mAddress = accountDetails?.address
    return copyAccount
  }

  /**
   * Resolves true on the first match and false when the stream completes without one, with the
   * lookup running on the io scheduler.
   */
  private fun hasMatchingAccount(accountMatcher: AccountMatcher): Single<Boolean> {
    val matches = getMatchingAccounts(accountMatcher)
    return matches.map { true }
        .first(false)
        .subscribeOn(mRequestScheduler.ioScheduler)
  }

  private fun getCopyAccountsMatching(accountMatcher: AccountMatcher): Single<ArrayList<CopyAccount>> {
    // A failed profile fetch falls back to a default UserProfile, so the list still builds, but an
    // error from the account list fails the whole zip.
    return Single.zip(
        mUserModel.getUserProfile().onErrorReturn { error -> defaultUserProfile(error) },
        getMatchingAccounts(accountMatcher).toList(), BiFunction<UserProfile, List<Account>, ArrayList<CopyAccount>> { userProfile, accounts ->
      val result = ArrayList<CopyAccount>()
      for (account in accounts) {
        result.add(buildCopyAccount(account, userProfile))
      }
      result
    })
  }

  private fun defaultUserProfile(error: Throwable): UserProfile { return UserProfile() }

  /**
   * Used by openAccount to reach the cache registry after a successful open.
   */
  fun getCacheDependencyManager(): DependencyRegistry {
    return cacheDependencyManager
  }

  private fun savingsOfferFromConfig(): Single<SavingsAccountOffer> {
    // Never throws: a missing config entry becomes an IllegalArgumentException, and any exception
    // from the lookup also goes to Single.x.
    return try {
      val getSavingsAccountOffer = mRemoteConfig.get(SavingsAccountOffer::class.java, "open_savings_account")
      if (getSavingsAccountOffer == null) {
        Single.error(IllegalArgumentException("Not found in config"))
      } else Single.just(getSavingsAccountOffer)
    } catch (e: Exception) {
      Single.error(e)
    }
  }

  override fun getJointSavingsAccounts(): Single<ArrayList<CopyAccount>> {
    return getCopyAccountsMatching(JointSavingsAccountMatcher())
  }

  override fun getSavingsAccountOffer(): Single<SavingsAccountOffer> {
    // defer postpones the config lookup until subscription, so it runs on the io scheduler and
    // every subscriber reads the config afresh.
    return Single.defer { savingsOfferFromConfig() }.subscribeOn(mRequestScheduler.ioScheduler)
  }

  override fun hasJointSavingsAccount(): Single<Boolean> {
    return hasMatchingAccount(JointSavingsAccountMatcher())
  }

  override fun getSingleSavingsAccounts(): Single<ArrayList<CopyAccount>> {
    return getCopyAccountsMatching(SingleSavingsAccountMatcher())
  }

  override fun getJointAccountNumber(): Single<String> {
    // Returns a fixed value without any lookup.
    return Single.just("444444442")
  }

  override fun openAccount(newAccount: NewAccount): Single<NewAccountConfirm> {
    // The request is mapped on the calling thread when openAccount is invoked, and only the
    // subscription is moved to the io scheduler.
    val newAccountDto : NewAccountDto = NewAccountMapper().toNewAccountDto(newAccount)
    return mAccountsService.openAccount(newAccountDto)
        .doOnSuccess { getCacheDependencyManager().invalidate("openAccount") }
        .map { NewAccountConfirmMapper().toAccountConfirm(it) }
        .subscribeOn(mRequestScheduler.ioScheduler)

  }

  override fun canOpenSavingsAccount(): Single<Boolean> {
    return hasMatchingAccount(OpenSavingsAccountMatcher())
  }

  override fun getMatchingAccounts(matchAccount: AccountMatcher): Observable<Account>{
    return mAccountsRepository.getAccountList().flatMapObservable { accounts ->
      Observable.fromIterable(accounts.all)
          .filter { account -> matchAccount.matches(account) }
    }
  }

  override fun getSingleAccountNumber(): Single<String> {
    return Single.just("444444441")
  }

  override fun hasSingleSavingsAccount(): Single<Boolean> {
    return hasMatchingAccount(SingleSavingsAccountMatcher())
  }
}
