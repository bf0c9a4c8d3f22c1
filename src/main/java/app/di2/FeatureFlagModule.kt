/*
 * Builds a PayOptionsPresenter from a state source, a UI scheduler and an account repository, and
 * hands it out typed as ConfirmationPresenter.
 */
package app.di2

import accounts.AccountRepository
import app.common.StateSource
import dashboard4.ConfirmationPresenter
import dashboard4.PayOptionsPresenter
import io.reactivex.Scheduler

class FeatureFlagModule {

    fun provideFeatureFlagPresenter(featureFlagManager: StateSource,
                                    uiScheduler: Scheduler,
                                    accountsRepository: AccountRepository): ConfirmationPresenter {

        return PayOptionsPresenter(featureFlagManager, uiScheduler, accountsRepository)
    }
}
