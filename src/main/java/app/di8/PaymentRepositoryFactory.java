/*
 * Supplies a TransactionService2 by resolving nine dependencies and passing them to
 * AppModule3.provideTransactionHistoryRepository. The inputs are the same types, in the same
 * order, that TransactionRepositoryFactory hands to provideTransactionRepository, but this factory
 * calls a different module method and returns a different type. Construction only stores the
 * providers, and get() resolves them all in field order on each call. The static
 * providePaymentRepository turns a null module result into a NullPointerException.
 */
package app.di8;

import android.content.Context;
import android.graphics.Bitmap;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.cards3.CardService;
import app.common.SchedulerProvider;
import app.security.EncryptedRepository;
import app.transaction3.TransactionService2;
import dagger.internal.Preconditions;
import com.valrevan.service.api.transaction.TransactionService;
import androidx.collection.LruCache;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Provider<TransactionService2> {
  private final AppModule3 serviceModule;

  private final Provider<TransactionService> transactionService;

  /**
   * Supplies an AccountRepository, passed second to the module.
   */
  private final Provider<AccountRepository> encryptor;

  /**
   * Supplies a CardService, passed third to the module.
   */
  private final Provider<CardService> requestSigner;

  private final Provider<SchedulerProvider> userSession;

  private final Provider<Cache> database;

  private final Provider<Context> context;

  private final Provider<EncryptedRepository> appSettings;

  /**
   * A Bitmap LruCache keyed by String, the same type ImageCacheFactory wraps into a BitmapCache.
   */
  private final Provider<LruCache<String, Bitmap>> bitmapCache;

  private final Provider<AnalyticsTracker> errorReporter;

  public PaymentRepositoryFactory(AppModule3 serviceModule,
      Provider<TransactionService> transactionService, Provider<AccountRepository> encryptor,
      Provider<CardService> requestSigner, Provider<SchedulerProvider> userSession,
      Provider<Cache> database, Provider<Context> context,
      Provider<EncryptedRepository> appSettings,
      Provider<LruCache<String, Bitmap>> bitmapCache,
      Provider<AnalyticsTracker> errorReporter) {
    this.serviceModule = serviceModule;
    this.transactionService = transactionService;
    this.encryptor = encryptor;
    this.requestSigner = requestSigner;
    this.userSession = userSession;
    this.database = database;
    this.context = context;
    this.appSettings = appSettings;
    this.bitmapCache = bitmapCache;
    this.errorReporter = errorReporter;
  }

  @Override
  public TransactionService2 get() {
    // Each call resolves all nine providers again. If a provider throws, the call stops before the
    // module is reached.
    return providePaymentRepository(serviceModule,
        transactionService.get(),
        encryptor.get(),
        requestSigner.get(),
        userSession.get(),
        database.get(),
        context.get(),
        appSettings.get(),
        bitmapCache.get(),
        errorReporter.get());
  }

  public static PaymentRepositoryFactory create(AppModule3 serviceModule,
      Provider<TransactionService> transactionService, Provider<AccountRepository> encryptor,
      Provider<CardService> requestSigner, Provider<SchedulerProvider> userSession,
      Provider<Cache> database, Provider<Context> context,
      Provider<EncryptedRepository> appSettings,
      Provider<LruCache<String, Bitmap>> bitmapCache,
      Provider<AnalyticsTracker> errorReporter) {
    return new PaymentRepositoryFactory(serviceModule,
        transactionService,
        encryptor,
        requestSigner,
        userSession,
        database,
        context,
        appSettings,
        bitmapCache,
        errorReporter);
  }

  public static TransactionService2 providePaymentRepository(
      AppModule3 instance,
      TransactionService transactionService,
      AccountRepository encryptor,
      CardService requestSigner,
      SchedulerProvider userSession,
      Cache database,
      Context context,
      EncryptedRepository appSettings,
      LruCache<String, Bitmap> bitmapCache,
      AnalyticsTracker errorReporter) {
    // Forwards to provideTransactionHistoryRepository, not to provideTransactionRepository, even
    // though both take these types.
    return Preconditions.checkNotNull(instance.provideTransactionHistoryRepository(transactionService,
        encryptor,
        requestSigner,
        userSession,
        database,
        context,
        appSettings,
        bitmapCache,
        errorReporter));
  }
}
