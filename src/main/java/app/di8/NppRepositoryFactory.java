/*
 * Offers only the static provideNppRepository, which passes eleven resolved dependencies to
 * AppModule3.provideNppRepository in the same order and throws NullPointerException if the result
 * is null. The class holds no providers and has no get() or create(), so the caller must resolve
 * every argument itself.
 */
package app.di8;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.error.DefaultErrorHandler;
import app.npp.PayIdRepository;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;
import com.valrevan.service.api.npp.NppService;

public final class NppRepositoryFactory {
  /**
   * Takes eleven values plus the module. Each value is forwarded in the order declared here, so
   * callers must follow this exact signature.
   */
  public static PayIdRepository provideNppRepository(AppModule3 instance, NppService nppService, AccountRepository accountRepository, EncryptedRepository encryptedRepository, SchedulerProvider schedulerProvider, DependencyRegistry preferenceStore, Cache database, AnalyticsTracker errorReporter, DefaultErrorHandler defaultErrorHandler, PreferenceStore2 channelConfig, StateSource environmentConfig, RequestCache deviceInfo) {
    return Preconditions.checkNotNull(instance.provideNppRepository(nppService, accountRepository, encryptedRepository, schedulerProvider, preferenceStore, database, errorReporter, defaultErrorHandler, channelConfig, environmentConfig, deviceInfo));
  }
}
