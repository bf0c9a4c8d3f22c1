package app.profile;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.SelectPresenter;
import app.error.DefaultErrorHandler;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SelectPresenterFactory implements Provider {
    /**
     * Forwards the five dependencies unchanged; a null SelectPresenter from the factory throws
     * NullPointerException.
     */
    public static SelectPresenter provideFactory(UpdatePhoneFactory instance, UserRepository userRepository, Scheduler ioScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, TokenProvider tokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, ioScheduler, errorHandler, analytics, tokenProvider));
    }
}
