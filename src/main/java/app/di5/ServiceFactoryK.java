/*
 * Produces an ApplicationPresenter by delegating to PresenterFactory.createUserErrorPresenter with
 * a UI scheduler, a tracker, a user repository, an error handler and a resource provider.
 */
package app.di5;

import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.ntb.presenter.ApplicationPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ServiceFactoryK {

    /**
     * createUserErrorPresenter receives these arguments in this order. The result is checked with
     * checkNotNullFromProvides.
     */
    public static ApplicationPresenter provideStorageService(PresenterFactory instance, Scheduler uiScheduler, AnalyticsTracker analytics,
                                                             UserRepository userRepository, MacErrorHandler macErrorHandler,
                                                             ApplicationResourceProvider applicationResourceProvider) {
        // If the factory returns null, checkNotNullFromProvides throws NullPointerException, so a
        // missing presenter fails when it is created and not when it is first used.
        return Preconditions.checkNotNullFromProvides(instance.createUserErrorPresenter(uiScheduler, analytics, userRepository, macErrorHandler,
                applicationResourceProvider));
    }

}
