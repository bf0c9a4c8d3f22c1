/*
 * Builds a DriverLicencePresenter by handing eight collaborators to
 * NtbApplicationIdModule.provideDriverLicencePresenter. The class holds only this static method
 * and keeps no state, so every call asks the module again.
 */
package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.DriverLicencePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.common.PreferenceStore2;
import app.common.StateSource;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class NtbApplicationIdModule_ProvideDriverLicencePresenterFactory {

    /**
     * Calls the module's provideDriverLicencePresenter directly with all eight arguments in declared order.
     * The result is checked with checkNotNullFromProvides.
     */
    public static DriverLicencePresenter provideDriverLicencePresenter(NtbApplicationIdModule module,
                                                              AnalyticsTracker analyticsTracker,
                                                              Scheduler uiScheduler,
                                                              MacErrorHandler macErrorHandler,
                                                              NtbRepository ntbRepository,
                                                              ApplicationResourceProvider applicationResourceProvider,
                                                              StateSource stateSource,
                                                              PreferenceStore2 preferenceStore, BehaviorSubject<String> applicationIdSubject) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // missing presenter fails at injection rather than at first use. The uiScheduler is the
        // only Scheduler here, and it goes second.
        return Preconditions.checkNotNullFromProvides(module.provideDriverLicencePresenter(analyticsTracker, uiScheduler, macErrorHandler, ntbRepository, applicationResourceProvider, stateSource, preferenceStore, applicationIdSubject));
    }

}
