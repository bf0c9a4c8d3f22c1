/*
 * Builds a SupportContactSource for injection from a Context, a CountryLookup, a
 * UserAccountManager and a SchedulerProvider, each held as a provider. get resolves the four in
 * that order and routes them through the static provideSessionService to the module. The module is
 * asked again on every call.
 */
package app.di8;

import android.content.Context;
import app.account.UserAccountManager;
import app.common.SchedulerProvider;
import app.currency.CountryLookup;
import contact.SupportContactSource;

import javax.inject.Provider;

/**
 * Supplies the SupportContactSource built by AppModule3.provideSupportRepository.
 */
public final class SessionServiceFactory implements Provider {
   private final AppModule3 module;
   private final Provider<Context> contextProvider;
   private final Provider<CountryLookup> countryLookupProvider;
   private final Provider<UserAccountManager> userAccountManagerProvider;
   private final Provider<SchedulerProvider> schedulerProviderProvider;

   /**
    * Only stores the providers; none of them is called until get runs.
    */
   public SessionServiceFactory(AppModule3 module, Provider<Context> contextProvider, Provider<CountryLookup> countryLookupProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.countryLookupProvider = countryLookupProvider;
      this.userAccountManagerProvider = userAccountManagerProvider;
      this.schedulerProviderProvider = schedulerProviderProvider;
   }

   public static SessionServiceFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<CountryLookup> countryLookupProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
      return new SessionServiceFactory(module, contextProvider, countryLookupProvider, userAccountManagerProvider, schedulerProviderProvider);
   }

   public static SupportContactSource provideSessionService(AppModule3 module, Context context, CountryLookup countryLookup, UserAccountManager userAccountManager, SchedulerProvider schedulers) {
      // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
      // callers of get always receive a non-null source or an exception.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSupportRepository(context, countryLookup, userAccountManager, schedulers));
   }

   @Override
   public SupportContactSource get() {
      // Each provider is resolved on every call, so two calls to get may yield different
      // SupportContactSource objects unless the module or the providers return shared instances.
      return provideSessionService(this.module, this.contextProvider.get(), this.countryLookupProvider.get(), this.userAccountManagerProvider.get(), this.schedulerProviderProvider.get());
   }
}
