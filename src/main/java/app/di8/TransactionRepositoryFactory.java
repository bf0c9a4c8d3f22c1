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

/**
 * Takes the same nine dependencies, in the same order, as PaymentRepositoryFactory, but calls
 * provideTransactionRepository. AttachmentRepositoryFactory takes a provider of this return type.
 */
public final class TransactionRepositoryFactory implements Provider<TransactionRepositoryImpl> {
  private final AppModule3 serviceModule;
  private final Provider<TransactionService> transactionService;
  /**
   * Names and types differ: encryptor is an AccountRepository, requestSigner a CardService and
   * userSession a SchedulerProvider. Wire by type, not by name.
   */
  private final Provider<AccountRepository> encryptor;
  private final Provider<CardService> requestSigner;
  private final Provider<SchedulerProvider> userSession;
  private final Provider<Cache> database;
  private final Provider<Context> context;
  private final Provider<EncryptedRepository> appSettings;
  /**
   * The requested type includes its arguments. A BitmapCache with other key or value types does
   * not satisfy this field.
   */
  private final Provider<LruCache<String, Bitmap>> bitmapCache;
  private final Provider<AnalyticsTracker> errorReporter;

  public TransactionRepositoryFactory(AppModule3 serviceModule,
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
  public TransactionRepositoryImpl get() {
    return provideTransactionRepository(serviceModule,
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

  public static TransactionRepositoryFactory create(AppModule3 serviceModule,
      Provider<TransactionService> transactionService, Provider<AccountRepository> encryptor,
      Provider<CardService> requestSigner, Provider<SchedulerProvider> userSession,
      Provider<Cache> database, Provider<Context> context,
      Provider<EncryptedRepository> appSettings,
      Provider<LruCache<String, Bitmap>> bitmapCache,
      Provider<AnalyticsTracker> errorReporter) {
    return new TransactionRepositoryFactory(serviceModule,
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

  /**
   * Static path without providers. Only the result is passed to checkNotNull, and null inputs go
   * through to the module unchanged.
   */
  public static TransactionRepositoryImpl provideTransactionRepository(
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
    return Preconditions.checkNotNull(instance.provideTransactionRepository(transactionService,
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
