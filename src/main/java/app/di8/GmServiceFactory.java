/*
 * Builds an AppSetUpRepository for injection from eight dependencies held as providers. The
 * constructor and create only store the providers. get resolves all eight in field order and
 * passes them to the static provideGmService, which forwards them to AppModule3 and throws if the
 * result is null.
 */
package app.di8;

import android.content.Context;
import app.auth.AppSetUpRepository;
import app.auth.UserRepository;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.notification2.NotificationRepository;
import app.security.EncryptedRepository;
import accounts.AccountRepository;
import authenticator.AuthAppProvider;

import javax.inject.Provider;

/**
 * Supplies AppSetUpRepository from AppModule3.provideAppSetupRepository.
 */
public final class GmServiceFactory implements Provider {
   /**
    * The module whose provideAppSetUpRepository builds the result; the same instance is used by
    * every call to get.
    */
   private final AppModule3 module;
   /**
    * The Context provider is the first one resolved in get.
    */
   private final Provider<Context> contextProvider;
   private final Provider<StateSource> stateSourceProvider;
   /**
    * Resolved third in get; its value is passed as the schedulers argument.
    */
   private final Provider<SchedulerProvider> schedulerProviderProvider;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<NotificationRepository> notificationRepositoryProvider;
   private final Provider<AccountRepository> accountRepositoryProvider;
   private final Provider<EncryptedRepository> encryptedRepositoryProvider;
   private final Provider<AuthAppProvider> authAppProviderProvider;

   /**
    * Only stores the providers without calling them, so building the factory never triggers a
    * dependency lookup; no null checks are made here.
    */
   public GmServiceFactory(AppModule3 module, Provider<Context> contextProvider, Provider<StateSource> stateSourceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserRepository> userRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<AuthAppProvider> authAppProviderProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.stateSourceProvider = stateSourceProvider;
      this.schedulerProviderProvider = schedulerProviderProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.notificationRepositoryProvider = notificationRepositoryProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.encryptedRepositoryProvider = encryptedRepositoryProvider;
      this.authAppProviderProvider = authAppProviderProvider;
   }

   /**
    * Static counterpart of the constructor that adds nothing beyond calling it.
    */
   public static GmServiceFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<StateSource> stateSourceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserRepository> userRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<EncryptedRepository> encryptedRepositoryProvider, Provider<AuthAppProvider> authAppProviderProvider) {
      return new GmServiceFactory(module, contextProvider, stateSourceProvider, schedulerProviderProvider, userRepositoryProvider, notificationRepositoryProvider, accountRepositoryProvider, encryptedRepositoryProvider, authAppProviderProvider);
   }

   /**
    * Usable directly when the caller already holds the eight resolved values; the argument order
    * must match the module method, and checkNotNullFromProvides throws a NullPointerException if
    * the module returns null.
    */
   public static AppSetUpRepository provideGmService(AppModule3 module, Context context, StateSource stateSource, SchedulerProvider schedulers, UserRepository userRepository, NotificationRepository notificationRepository, AccountRepository accountRepository, EncryptedRepository encryptedRepository, AuthAppProvider authApp) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppSetUpRepository(context, stateSource, schedulers, userRepository, notificationRepository, accountRepository, encryptedRepository, authApp));
   }

   @Override
   public AppSetUpRepository get() {
      // Every call resolves all eight providers afresh, left to right, before the module runs; if
      // one provider throws, the later ones are not consulted and no repository is built.
      return provideGmService(this.module, this.contextProvider.get(), this.stateSourceProvider.get(), this.schedulerProviderProvider.get(), this.userRepositoryProvider.get(), this.notificationRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.encryptedRepositoryProvider.get(), this.authAppProviderProvider.get());
   }
}
