/*
 * Dagger module that binds BaseListPresenter to a UserAccountListPresenter built from the account
 * manager, the user repository, an unqualified Scheduler and the analytics tracker.
 */
package app.account.di2

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import useraccount.BaseListPresenter
import useraccount.UserAccountListPresenter

@Module
class AccountModule {

	@Provides
	fun provideAccount(
		userAccountRepository: UserAccountManager,
		userRepository: UserRepository,
		uiScheduler: Scheduler,
		analytics: AnalyticsTracker
	): BaseListPresenter {
		// The method has no scope annotation, so every request builds a new presenter.
		return UserAccountListPresenter(
			userAccountRepository,
			userRepository,
			uiScheduler,
			analytics
		)
	}
}
