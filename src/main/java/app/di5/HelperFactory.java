/*
 * Asks NtbApplicationModule.provideApplicationFlowController for a BaseNtbApplicationPresenter,
 * forwarding its seven dependencies in the order received. It throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package app.di5;

import accountopening.StepNavigator;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BaseNtbApplicationPresenter;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperFactory {
  public static BaseNtbApplicationPresenter provideHelper(final NtbApplicationModule module, final StepNavigator stepNavigator, final NtbRepository ntbRepository, final NtbTokenManager ntbTokenManager, final EncryptedRepository encryptedRepository, final AnalyticsTracker applicationIdSubject, final io.reactivex.Scheduler schedulerPool, final reactive.subject.BehaviorSubject<String> loggerFactory) {
    // Forwarding is positional: the AnalyticsTracker named applicationIdSubject and the
    // BehaviorSubject named loggerFactory go in the slots their types occupy.
    return Preconditions.checkNotNullFromProvides(module.provideApplicationFlowController(stepNavigator, ntbRepository, ntbTokenManager, encryptedRepository, applicationIdSubject, schedulerPool, loggerFactory));
  }
}
