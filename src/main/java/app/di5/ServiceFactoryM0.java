package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.DriverLicencePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.common.PreferenceStore2;
import app.common.StateSource;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryM0 {

    /**
     * Calls the module's provideDriverLicence directly with all eight arguments in declared order.
     * The StateSource parameter is named instance, but the module is the first parameter. The
     * result is checked with checkNotNullFromProvides.
     */
    public static DriverLicencePresenter provideDeviceService(NtbApplicationIdModule module,
                                                              AnalyticsTracker analyticsTracker,
                                                              u_2 io,
                                                              MacErrorHandler macErrorHandler,
                                                              NtbRepository settings,
                                                              ApplicationResourceProvider account,
                                                              StateSource instance,
                                                              PreferenceStore2 id, a_2<String> subject) {
        return Preconditions.checkNotNullFromProvides(module.provideDriverLicence(analyticsTracker, io, macErrorHandler, settings, account, instance, id, subject));
    }

}
