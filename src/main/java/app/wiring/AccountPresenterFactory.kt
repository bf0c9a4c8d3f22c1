/*
 * Builds the wealth details presenter for one account, handing it the account through a subject
 * made once per factory, plus repositories, schedulers, analytics, an error handler and two
 * profile feature flags.
 */
package app.wiring

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.common.StateSource
import app.error.InsuranceErrorHandler
import app.featureflags.FeatureFlag
import app.time.TimeSource
import app.wealth.details.AccountActionsPresenter
import app.wealth.details.WealthDetailsPresenter
import app.wealth.holdings.WealthDetailsMapper
import app.wealth.repo.WealthRepository
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class AccountPresenterFactory(private val account: Account) {
  /**
   * Seeded with the constructor's account; every presenter this factory creates receives this same
   * subject instance.
   */
  private val accountSubject: BehaviorSubject<Account> = BehaviorSubject.createDefault(account)

  fun createPresenter(
      wealthRepository: WealthRepository,
      accountsRepository: AccountRepository,
      kronosRepository: TimeSource,
      addressModel: AddressModel,
      uiScheduler: Scheduler,
      ioScheduler: Scheduler,
      analytics: AnalyticsTracker,
      errorHandler: InsuranceErrorHandler,
      featureFlagManager: StateSource,
  ): AccountActionsPresenter {
    // Both flags are read each time createPresenter runs, so a flag changed between calls affects
    // only presenters created afterwards.
    val enabledProfileV2Edit = featureFlagManager.isAllowed(FeatureFlag.PROFILE_V2_EDIT.key)
    val enabledProfileV2 = featureFlagManager.isAllowed(FeatureFlag.PROFILE_V2.key)
    // errorHandler goes to the presenter directly and also into a new WealthDetailsMapper built
    // per call.
    return WealthDetailsPresenter(
        wealthRepository,
        accountsRepository,
        kronosRepository,
        addressModel,
        accountSubject,
        uiScheduler,
        ioScheduler,
        analytics,
        errorHandler,
        WealthDetailsMapper(errorHandler),
        enabledProfileV2Edit,
        enabledProfileV2
    )
  }
}
