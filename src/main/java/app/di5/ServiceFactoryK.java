package app.di5;

import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.ntb.presenter.ApplicationPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryK {

    /**
     * createUserErrorPresenter receives these arguments by position, not by name; clock, for
     * example, is a UserRepository. Keep this order. The result is checked with
     * checkNotNullFromProvides.
     */
    public static ApplicationPresenter provideStorageService(PresenterFactory instance, u_2 s, AnalyticsTracker r,
                                                             UserRepository clock, MacErrorHandler analytics,
                                                             ApplicationResourceProvider featureFlag) {
        return Preconditions.checkNotNullFromProvides(instance.createUserErrorPresenter(s, r, clock, analytics,
                featureFlag));
    }

}
