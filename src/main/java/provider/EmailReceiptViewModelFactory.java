package provider;

import app.auth.UserRepository;

import app.email.EmailReceiptSource;
import di.provider.EmailReceiptViewModel;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds an EmailReceiptViewModel from three providers. The field names do not follow their types:
 * helperProvider yields the SchedulerProvider, and schedulerProvider yields the UserRepository.
 */
public final class EmailReceiptViewModelFactory implements Provider {
  private final Provider<SchedulerProvider> helperProvider;

  private final Provider<UserRepository> schedulerProvider;

  private final Provider<EmailReceiptSource> repositoryProvider;

  public EmailReceiptViewModelFactory(Provider<SchedulerProvider> helperProvider,
      Provider<UserRepository> schedulerProvider,
      Provider<EmailReceiptSource> repositoryProvider) {
    this.helperProvider = helperProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmailReceiptViewModel get() {
    // Every call resolves all three providers and returns a new view model. The order is
    // SchedulerProvider, then UserRepository, then EmailReceiptSource.
    return newInstance(helperProvider.get(), schedulerProvider.get(), repositoryProvider.get());
  }

  public static EmailReceiptViewModelFactory create(Provider<SchedulerProvider> helperProvider,
      Provider<UserRepository> schedulerProvider,
      Provider<EmailReceiptSource> repositoryProvider) {
    return new EmailReceiptViewModelFactory(helperProvider, schedulerProvider, repositoryProvider);
  }

  /**
   * The parameter named scheduler carries the UserRepository. The order matches
   * EmailReceiptViewModel's constructor, not the parameter names.
   */
  public static EmailReceiptViewModel newInstance(SchedulerProvider helper,
      UserRepository scheduler, EmailReceiptSource repository) {
    return new EmailReceiptViewModel(helper, scheduler, repository);
  }
}
