/*
 * Exposes one static method that obtains an MfaRepository from AppModule3.provideMfaRepository.
 * Unlike the factories that implement Provider, it stores nothing. Each call must supply the
 * module plus twelve dependencies, among them the MFA service, OTP source, account manager,
 * payment service, time source, Android Context and analytics tracker.
 */
package app.di8;

import android.content.Context;

import com.valrevan.service.api.mfa.MfaService;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.cache.Cache;
import app.common.PreferenceStore2;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.mfa.MfaRepository;
import app.mfa.OtpSource;
import app.payments.TimingPaymentService;
import app.time.TimeSource;

import dagger.internal.Preconditions;

public final class ProvideMfaRepositoryFactory {

    public static MfaRepository provideMfaRepository(AppModule3 appModule,
                                                   MfaService mfaService, SchedulerProvider schedulerProvider,
                                                   Cache cache,
                                                   RequestCache requestCache,
                                                   OtpSource otpSource,
                                                   UserAccountManager userAccountManager,
                                                   AccountRepository accountRepository,
                                                   TimingPaymentService timingPaymentService,
                                                   TimeSource timeSource,
                                                   PreferenceStore2 settingsStore, Context context,
                                                   AnalyticsTracker analyticsTracker) {
        // The twelve values are passed through unchanged in parameter order; the parameter named
        // settingsStore is the PreferenceStore2 argument. A null result from the module raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideMfaRepository
                (mfaService, schedulerProvider, cache, requestCache, otpSource,
                        userAccountManager, accountRepository, timingPaymentService, timeSource,
                        settingsStore, context, analyticsTracker));
    }
}
