/*
 * Forwards its arguments unchanged to ChangePinModule.createChangePinPresenter and returns the
 * result, so the module decides how the presenter is built.
 */
package app.changepin.di;

import app.auth.UserRepository;
import app.common.PinValidator;
import app.pin.setup.BasePinSetupPresenter;

import analytics.AnalyticsTracker;

import auth.errors.ErrorMessageHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Builds the change-PIN presenter through a single static method.
 */
public final class ChangePinPresenterFactory {
    /**
     * A null result from the module throws NullPointerException here instead of reaching the
     * caller.
     */
    public static BasePinSetupPresenter create(ChangePinModule changePinModule, UserRepository userRepository, Scheduler uiScheduler, ErrorMessageHandler errorMessageHandler, AnalyticsTracker analyticsTracker, PinValidator pinValidator) {
        return Preconditions.checkNotNullFromProvides(changePinModule.createChangePinPresenter(userRepository, uiScheduler, errorMessageHandler, analyticsTracker, pinValidator));
    }
}
