package app.di2;

import app.common.StateSource;

import io.reactivex.Scheduler;

import accounts.AccountRepository;

import o00.c_2;

import dashboard4.ConfirmationPresenter;

import javax.inject.Provider;

public final class PaymentShortcutProvider implements Provider {
    /**
     * Passes state source, scheduler and account repository in order to
     * provideFeatureFlagPresenter and returns that result after c_2.d.
     */
    public static ConfirmationPresenter provideShortcut(FeatureFlagModule instance, StateSource stateSource, Scheduler scheduler, AccountRepository accountRepository) {
        return c_2.d(instance.provideFeatureFlagPresenter(stateSource, scheduler, accountRepository));
    }
}
