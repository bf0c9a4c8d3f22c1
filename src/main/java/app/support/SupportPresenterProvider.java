/*
 * Obtains a BaseUnlockMacPresenter from the factory instance, passing the three sources straight
 * through.
 */
package app.support;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import contact.SupportContactSource;
import dagger.internal.Preconditions;
import hq.BaseUnlockMacPresenter;

public final class SupportPresenterProvider {
    public static BaseUnlockMacPresenter provide(SupportPresenterFactory instance, AnalyticsTracker analytics, StateSource stateSource, SupportContactSource supportContact) {
        // A null from createPresenter makes Dagger's check throw NullPointerException instead of
        // returning.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(analytics, stateSource, supportContact));
    }
}
