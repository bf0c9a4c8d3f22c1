/*
 * Builds the main MFA BasePresenter by forwarding eleven collaborators, in the same order, to the
 * factory's createMfaUseCase. MfaComponent supplies the error mapper from MfaRepositoryProvider
 * and reads the other ten from AppComponent, null-checking each one. A null presenter from the
 * factory throws NullPointerException instead of reaching the activity.
 */
package app.mfa.injection;

import android.content.Context;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.UserRepository;
import app.common.StateSource;
import app.devicehealth.DeviceHealthSource;
import app.errors.ServiceErrorMapper;
import app.mfa.MfaRepository;
import app.mfa2.BasePresenter;
import app.token.TokenProvider;
import contact.SupportContactSource;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class MfaPresenterProvider {
    public static BasePresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker, MfaRepository mfaRepository, ServiceErrorMapper serviceErrorMapper, SupportContactSource supportContactSource, UserRepository userRepository, UserAccountManager userAccountManager, StateSource stateSource, Context context, TokenProvider tokenProvider, DeviceHealthSource deviceHealthSource) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createMfaUseCase(schedulerProvider, analyticsTracker, mfaRepository, serviceErrorMapper, supportContactSource, userRepository, userAccountManager, stateSource, context, tokenProvider, deviceHealthSource));
    }
}
