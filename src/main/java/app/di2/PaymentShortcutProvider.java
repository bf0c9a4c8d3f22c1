package app.di2;

import app.common.StateSource;

import io.reactivex.Scheduler;

import accounts.AccountRepository;

import dagger.internal.Preconditions;

import dashboard4.ConfirmationPresenter;

import javax.inject.Provider;

public final class PaymentShortcutProvider {
    /**
     * Passes state source, scheduler and account repository in order to
     * provideFeatureFlagPresenter and returns that result after Preconditions.checkNotNullFromProvides.
     */
    public static ConfirmationPresenter provideShortcut(FeatureFlagModule instance, StateSource stateSource, Scheduler scheduler, AccountRepository accountRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagPresenter(stateSource, scheduler, accountRepository));
    }
}
