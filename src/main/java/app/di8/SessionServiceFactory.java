package app.di8;

import android.content.Context;
import app.account.UserAccountManager;
import app.common.SchedulerProvider;
import app.currency.CountryLookup;
import contact.SupportContactSource;

import javax.inject.Provider;

/**
 * Supplies the SupportContactSource built by AppModule3.provideSupportRepository. firstProvider
 * yields CountryLookup, secondProvider UserAccountManager and thirdProvider SchedulerProvider,
 * matching the module method's parameter order.
 */
public final class SessionServiceFactory implements Provider {
   private final AppModule3 module;
   private final Provider<Context> contextProvider;
   private final Provider<CountryLookup> firstProvider;
   private final Provider<UserAccountManager> secondProvider;
   private final Provider<SchedulerProvider> thirdProvider;

   public SessionServiceFactory(AppModule3 module, Provider<Context> contextProvider, Provider<CountryLookup> firstProvider, Provider<UserAccountManager> secondProvider, Provider<SchedulerProvider> thirdProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   public static SessionServiceFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<CountryLookup> firstProvider, Provider<UserAccountManager> secondProvider, Provider<SchedulerProvider> thirdProvider) {
      return new SessionServiceFactory(module, contextProvider, firstProvider, secondProvider, thirdProvider);
   }

   public static SupportContactSource provideSessionService(AppModule3 module, Context context, CountryLookup countryLookup, UserAccountManager userAccountManager, SchedulerProvider schedulers) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSupportRepository(context, countryLookup, userAccountManager, schedulers));
   }

   @Override
   public SupportContactSource get() {
      // Context is resolved first and SchedulerProvider last. All four providers are called again
      // on every get(), since this class keeps no instance.
      return provideSessionService(this.module, this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
   }
}
