/*
 * Supplies a DriverLicencePresenter by handing eight dependencies to
 * NtbApplicationModule.provideDriverLicenceStateChecker and null-checking what it returns.
 */
package app.di5;

import analytics.AnalyticsTracker;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.DriverLicencePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    /**
     * Arguments pass through unchanged and in the same order; a null result throws
     * NullPointerException from checkNotNullFromProvides instead of reaching callers.
     */
    public static DriverLicencePresenter providePresenter(NtbApplicationModule applicationModule, AnalyticsTracker analyticsTracker, io.reactivex.Scheduler mainThreadScheduler, MacErrorHandler errorHandler, NtbRepository taxFileNumberRepository, ApplicationResourceProvider resourceProvider, StateSource stateSource, PreferenceStore2 preferenceStore, reactive.subject.BehaviorSubject<String> applicationIdSubject) {
        return Preconditions.checkNotNullFromProvides(applicationModule.provideDriverLicenceStateChecker(analyticsTracker, mainThreadScheduler, errorHandler, taxFileNumberRepository, resourceProvider, stateSource, preferenceStore, applicationIdSubject));
    }

    public DriverLicencePresenter get() {
        return null;
    }
}
