/*
 * Produces an AttachmentProvider by resolving four dependencies, one of them a
 * TransactionRepositoryImpl, and passing them to AppModule3.provideReceiptImageRepository. The
 * constructor and create() only capture providers. get() resolves each provider on every call and
 * delegates to the static provideAttachmentRepository, which fails with NullPointerException when
 * the module returns null.
 */
package app.di8;

import au.com.valrevan.attachment.model.ImagePackager;
import app.attachment.AttachmentProvider;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.transaction2.TransactionRepositoryImpl;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentRepositoryFactory implements Provider<AttachmentProvider> {
  private final AppModule3 serviceModule;

  private final Provider<PreferenceStore2> channelConfig;

  private final Provider<SchedulerProvider> userSession;

  private final Provider<ImagePackager> imagePackager;

  /**
   * This is the type TransactionRepositoryFactory supplies. It is resolved inside get() before the
   * module call, so a failure to build it surfaces there.
   */
  private final Provider<TransactionRepositoryImpl> transactionRepository;

  public AttachmentRepositoryFactory(AppModule3 serviceModule,
      Provider<PreferenceStore2> channelConfig, Provider<SchedulerProvider> userSession,
      Provider<ImagePackager> imagePackager,
      Provider<TransactionRepositoryImpl> transactionRepository) {
    this.serviceModule = serviceModule;
    this.channelConfig = channelConfig;
    this.userSession = userSession;
    this.imagePackager = imagePackager;
    this.transactionRepository = transactionRepository;
  }

  @Override
  public AttachmentProvider get() {
    // Providers are queried in field order because Java evaluates arguments left to right.
    return provideAttachmentRepository(serviceModule,
        channelConfig.get(),
        userSession.get(),
        imagePackager.get(),
        transactionRepository.get());
  }

  public static AttachmentRepositoryFactory create(AppModule3 serviceModule,
      Provider<PreferenceStore2> channelConfig, Provider<SchedulerProvider> userSession,
      Provider<ImagePackager> imagePackager,
      Provider<TransactionRepositoryImpl> transactionRepository) {
    return new AttachmentRepositoryFactory(serviceModule,
        channelConfig,
        userSession,
        imagePackager,
        transactionRepository);
  }

  public static AttachmentProvider provideAttachmentRepository(
      AppModule3 instance, PreferenceStore2 channelConfig, SchedulerProvider userSession,
      ImagePackager imagePackager, TransactionRepositoryImpl transactionRepository) {
    // The module method called is provideReceiptImageRepository. Its result must be non-null, or a
    // NullPointerException is thrown.
    return Preconditions.checkNotNull(instance.provideReceiptImageRepository(channelConfig, userSession, imagePackager,
        transactionRepository));
  }
}
