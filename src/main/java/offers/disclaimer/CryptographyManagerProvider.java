/*
 * Gets a CryptographyManager from the factory's createTracker, given the analytics tracker. A null
 * result throws NullPointerException.
 */
package offers.disclaimer;

import analytics.AnalyticsTracker;
import app.crypto.CryptographyManager;
import dagger.internal.Preconditions;

public final class CryptographyManagerProvider {
    public static CryptographyManager provide(DisclaimerPresenterFactory instance, AnalyticsTracker analytics) {
        return Preconditions.checkNotNullFromProvides(instance.createTracker(analytics));
    }
}
