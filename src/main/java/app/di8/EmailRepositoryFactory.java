/*
 * Supplies an EmailReceiptSource by passing an EmailService to
 * AppModule3.provideEmailReceiptRepository. The single provider is resolved on each get(), and the
 * static method performs the module call and the null check for both paths.
 */
package app.di8;

import app.email.EmailReceiptSource;
import com.valrevan.service.api.emailreceipt.EmailService;

import javax.inject.Provider;

public final class EmailRepositoryFactory implements Provider<EmailReceiptSource> {
  private final AppModule3 module;

  private final Provider<EmailService> emailServiceProvider;

  public EmailRepositoryFactory(AppModule3 module,
                                Provider<EmailService> emailServiceProvider) {
    this.module = module;
    this.emailServiceProvider = emailServiceProvider;
  }

  public static EmailRepositoryFactory create(AppModule3 module,
                                              Provider<EmailService> emailServiceProvider) {
    return new EmailRepositoryFactory(module, emailServiceProvider);
  }

  /**
   * Throws a NullPointerException, through Dagger's checkNotNullFromProvides, when the module
   * returns null. The service argument itself is passed on unchecked.
   */
  public static EmailReceiptSource provideEmailRepository(AppModule3 module,
                                                          EmailService service) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEmailReceiptRepository(service));
  }

  @Override
  public EmailReceiptSource get() {
    return provideEmailRepository(module, emailServiceProvider.get());
  }
}
