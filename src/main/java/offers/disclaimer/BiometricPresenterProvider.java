/*
 * Asks the given DisclaimerPresenterFactory for a BiometricPresenterBase built from the UI
 * scheduler, analytics tracker, user repository and preference store. A null result throws
 * NullPointerException.
 */
package offers.disclaimer;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.common.PreferenceStore2;
import app.login.BiometricPresenterBase;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class BiometricPresenterProvider {
    public static BiometricPresenterBase provide(DisclaimerPresenterFactory instance, Scheduler uiScheduler, AnalyticsTracker analytics, UserRepository userModel, PreferenceStore2 remoteConfig) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(uiScheduler, analytics, userModel, remoteConfig));
    }
}
