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
 * Despite its name, it builds the change-PIN presenter through a single static method.
 */
public final class SchedulerFactory {
    /**
     * Arguments pass to the module in the same order; a null result throws NullPointerException.
     */
    public static BasePinSetupPresenter create(ChangePinModule changePinModule, UserRepository accountTokenRepository, Scheduler uiScheduler, ErrorMessageHandler errorMessageHandler, AnalyticsTracker backendService, PinValidator pinSetupHelper) {
        return Preconditions.checkNotNullFromProvides(changePinModule.createChangePinPresenter(accountTokenRepository, uiScheduler, errorMessageHandler, backendService, pinSetupHelper));
    }
}
