/*
 * Static bridge from the component to UserInfoPresenterFactory.createUserInfoPresenter, passing
 * its five service arguments on in the same order.
 */
package app.authentication.di;

import analytics.AnalyticsTracker;
import app.onboarding2.BaseCodePresenter;
import auth.errors.RegistrationErrorMapper;
import app.auth.UserRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ReenterPasswordProvider {
    public static BaseCodePresenter newReenterPasswordPresenter(UserInfoPresenterFactory instance, UserRepository userRepository, Scheduler executionScheduler, Scheduler postExecutionScheduler, AnalyticsTracker analyticsTracker, RegistrationErrorMapper registrationErrorMapper) {
        // The two Scheduler parameters keep their positions when forwarded, so they reach the
        // factory exactly as the caller ordered them. A null result throws a NullPointerException
        // here, so injection stops instead of setting a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.createUserInfoPresenter(userRepository, executionScheduler, postExecutionScheduler, analyticsTracker, registrationErrorMapper));
    }
}
