/*
 * Static bridge that asks a SupportInteractorFactory for the recovery-options presenter, passing
 * the three services straight through in the order given.
 */
package app.authentication.di;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.onboarding2.RecoveryOptionsPresenter;
import contact.SupportContactSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ForgottenDetailsProvider {
    /**
     * A null from createSupportInteractor raises a NullPointerException here instead of reaching
     * the activity.
     */
    public static RecoveryOptionsPresenter newForgottenDetailsUseCase(SupportInteractorFactory instance, AnalyticsTracker analytics, StateSource stateSource, SupportContactSource supportContact) {
        return Preconditions.checkNotNullFromProvides(instance.createSupportInteractor(analytics, stateSource, supportContact));
    }
}
