/*
 * Builds an ErrorStatePresenter by passing a tracker, a UI scheduler, both the user and NTB
 * repositories, the resource provider and an error handler to NtbApplicationIdModule. The class
 * holds no state between calls.
 */
package app.di5;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ErrorStatePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class NtbApplicationIdModule_ProvideErrorStatePresenterFactory {

    /**
     * Calls the module's provideErrorStatePresenter directly, forwarding all six arguments in declared order.
     * The returned ErrorStatePresenter is checked with checkNotNullFromProvides before it is
     * handed out.
     */
    public static ErrorStatePresenter provideErrorStatePresenter(NtbApplicationIdModule module,
                                                        AnalyticsTracker analyticsTracker,
                                                        Scheduler uiScheduler,
                                                        UserRepository userRepository,
                                                        NtbRepository ntbRepository,
                                                        ApplicationResourceProvider resourceProvider,
        MacErrorHandler macErrorHandler
    ) {
        // If provideErrorStatePresenter returns null, checkNotNullFromProvides throws
        // NullPointerException here. That stops a missing presenter before anything injects it.
        return Preconditions.checkNotNullFromProvides(module.provideErrorStatePresenter(analyticsTracker, uiScheduler, userRepository,ntbRepository, resourceProvider, macErrorHandler));
    }

}
