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
 * Supplies AppSetUpRepository from AppModule3.provideAppSetupRepository. The numbered provider
 * fields follow parameter order, not meaning: firstProvider yields StateSource, secondProvider
 * yields SchedulerProvider, and so on through seventhProvider.
 */
public final class GmServiceFactory implements Provider {
   private final AppModule3 module;
   private final Provider<Context> contextProvider;
   private final Provider<StateSource> firstProvider;
   private final Provider<SchedulerProvider> secondProvider;
   private final Provider<UserRepository> thirdProvider;
   private final Provider<NotificationRepository> fourthProvider;
   private final Provider<AccountRepository> fifthProvider;
   private final Provider<EncryptedRepository> sixthProvider;
   private final Provider<AuthAppProvider> seventhProvider;

   /**
    * No argument is null-checked. A null provider only shows up as a NullPointerException when
    * get() runs.
    */
   public GmServiceFactory(AppModule3 module, Provider<Context> contextProvider, Provider<StateSource> firstProvider, Provider<SchedulerProvider> secondProvider, Provider<UserRepository> thirdProvider, Provider<NotificationRepository> fourthProvider, Provider<AccountRepository> fifthProvider, Provider<EncryptedRepository> sixthProvider, Provider<AuthAppProvider> seventhProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
   }

   public static GmServiceFactory create(AppModule3 module, Provider<Context> contextProvider, Provider<StateSource> firstProvider, Provider<SchedulerProvider> secondProvider, Provider<UserRepository> thirdProvider, Provider<NotificationRepository> fourthProvider, Provider<AccountRepository> fifthProvider, Provider<EncryptedRepository> sixthProvider, Provider<AuthAppProvider> seventhProvider) {
      return new GmServiceFactory(module, contextProvider, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
   }

   public static AppSetUpRepository provideGmService(AppModule3 module, Context context, StateSource stateSource, SchedulerProvider schedulers, UserRepository userRepository, NotificationRepository notificationRepository, AccountRepository accountRepository, EncryptedRepository encryptedRepository, AuthAppProvider authApp) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppSetUpRepository(context, stateSource, schedulers, userRepository, notificationRepository, accountRepository, encryptedRepository, authApp));
   }

   @Override
   public AppSetUpRepository get() {
      // Java evaluates these arguments left to right, so the eight providers are queried in
      // parameter order on each call. If one throws, the providers after it are never queried and
      // no repository is built.
      return provideGmService(this.module, this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get());
   }
}
