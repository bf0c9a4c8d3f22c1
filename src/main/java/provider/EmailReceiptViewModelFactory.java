/*
 * Turns three injected providers into a new EmailReceiptViewModel on each get() call. The
 * constructor and create() both just store the providers. get() then pulls one value from each and
 * hands them to newInstance(), the single place that calls the view model's constructor.
 */
package provider;

import app.auth.UserRepository;

import app.email.EmailReceiptSource;
import di.provider.EmailReceiptViewModel;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds an EmailReceiptViewModel from three providers.
 */
public final class EmailReceiptViewModelFactory implements Provider {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EmailReceiptSource> repositoryProvider;

  public EmailReceiptViewModelFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EmailReceiptSource> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmailReceiptViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the order schedulers,
    // user repository, receipt source. A null provider fails only here, not at construction.
    return newInstance(schedulersProvider.get(), userRepositoryProvider.get(), repositoryProvider.get());
  }

  public static EmailReceiptViewModelFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EmailReceiptSource> repositoryProvider) {
    return new EmailReceiptViewModelFactory(schedulersProvider, userRepositoryProvider, repositoryProvider);
  }

  /**
   * The order matches EmailReceiptViewModel's constructor.
   */
  public static EmailReceiptViewModel newInstance(SchedulerProvider schedulers,
      UserRepository userRepository, EmailReceiptSource repository) {
    return new EmailReceiptViewModel(schedulers, userRepository, repository);
  }
}
