/*
 * Supplies a TransactionRepositoryImpl by resolving nine dependencies and passing them to
 * AppModule3.provideTransactionRepository. AttachmentRepositoryFactory takes a provider of this
 * same type. The factory captures the module and providers at construction and resolves each
 * provider in field order on every get(). Everything funnels through the static
 * provideTransactionRepository, the only place in this class that invokes the module and where a
 * null result becomes a NullPointerException.
 */
package app.di8;

import android.content.Context;
import android.graphics.Bitmap;

import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.common.SchedulerProvider;
import app.security.EncryptedRepository;
import app.transaction2.TransactionRepositoryImpl;
import accounts.AccountRepository;
import app.cards3.CardService;
import dagger.internal.Preconditions;
import com.valrevan.service.api.transaction.TransactionService;
import androidx.collection.LruCache;

import javax.inject.Provider;

public final class TransactionRepositoryFactory implements Provider<TransactionRepositoryImpl> {
  private final AppModule3 serviceModule;
  private final Provider<TransactionService> transactionService;
  private final Provider<AccountRepository> accountRepository;
  private final Provider<CardService> cardService;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<Cache> cache;
  /**
   * Android Context, resolved on each call and passed sixth.
   */
  private final Provider<Context> context;
  private final Provider<EncryptedRepository> encryptedRepository;
  /**
   * String-keyed Bitmap LruCache, passed eighth; PaymentRepositoryFactory also takes this type.
   */
  private final Provider<LruCache<String, Bitmap>> bitmapCache;
  /**
   * AnalyticsTracker, passed last to the module.
   */
  private final Provider<AnalyticsTracker> analytics;

  public TransactionRepositoryFactory(AppModule3 serviceModule,
      Provider<TransactionService> transactionService, Provider<AccountRepository> accountRepository,
      Provider<CardService> cardService, Provider<SchedulerProvider> schedulerProvider,
      Provider<Cache> cache, Provider<Context> context,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<LruCache<String, Bitmap>> bitmapCache,
      Provider<AnalyticsTracker> analytics) {
    this.serviceModule = serviceModule;
    this.transactionService = transactionService;
    this.accountRepository = accountRepository;
    this.cardService = cardService;
    this.schedulerProvider = schedulerProvider;
    this.cache = cache;
    this.context = context;
    this.encryptedRepository = encryptedRepository;
    this.bitmapCache = bitmapCache;
    this.analytics = analytics;
  }

  @Override
  public TransactionRepositoryImpl get() {
    // Providers are resolved left to right in argument order. If one fails, the module is never
    // called.
    return provideTransactionRepository(serviceModule,
        transactionService.get(),
        accountRepository.get(),
        cardService.get(),
        schedulerProvider.get(),
        cache.get(),
        context.get(),
        encryptedRepository.get(),
        bitmapCache.get(),
        analytics.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static TransactionRepositoryFactory create(AppModule3 serviceModule,
      Provider<TransactionService> transactionService, Provider<AccountRepository> accountRepository,
      Provider<CardService> cardService, Provider<SchedulerProvider> schedulerProvider,
      Provider<Cache> cache, Provider<Context> context,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<LruCache<String, Bitmap>> bitmapCache,
      Provider<AnalyticsTracker> analytics) {
    return new TransactionRepositoryFactory(serviceModule,
        transactionService,
        accountRepository,
        cardService,
        schedulerProvider,
        cache,
        context,
        encryptedRepository,
        bitmapCache,
        analytics);
  }

  public static TransactionRepositoryImpl provideTransactionRepository(
      AppModule3 instance,
      TransactionService transactionService,
      AccountRepository accountRepository,
      CardService cardService,
      SchedulerProvider schedulerProvider,
      Cache cache,
      Context context,
      EncryptedRepository encryptedRepository,
      LruCache<String, Bitmap> bitmapCache,
      AnalyticsTracker analytics) {
    // Receives the same nine values in the same order that PaymentRepositoryFactory forwards, but
    // calls provideTransactionRepository and returns a TransactionRepositoryImpl.
    return Preconditions.checkNotNull(instance.provideTransactionRepository(transactionService,
        accountRepository,
        cardService,
        schedulerProvider,
        cache,
        context,
        encryptedRepository,
        bitmapCache,
        analytics));
  }
}
