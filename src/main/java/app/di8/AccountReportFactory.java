/*
 * Supplies a ReportService for dependency injection by delegating to
 * AppModule3.provideReportsRepository. The constructor or create stores the module and four
 * providers. Each get() resolves those providers in order (repository, scheduler, context,
 * service) and hands the values to the static provideAccountReport. That method calls the module
 * and passes the result through Dagger's null check. Nothing is cached, so every get() reaches the
 * module again.
 */
package app.di8;

import accounts.AccountRepository;
import android.content.Context;
import app.common.SchedulerProvider;
import com.valrevan.service.api.account.AccountReportService;
import reports.ReportService;

import javax.inject.Provider;

public final class AccountReportFactory implements Provider<ReportService> {
  private final AppModule3 module;

  private final Provider<AccountRepository> repositoryProvider;

  /**
   * Yields the SchedulerProvider that the module receives as its second argument, named settings
   * in the static method.
   */
  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountReportService> accountReportServiceProvider;

  public AccountReportFactory(AppModule3 module,
                              Provider<AccountRepository> repositoryProvider,
                              Provider<SchedulerProvider> settingsProvider,
                              Provider<Context> contextProvider,
                              Provider<AccountReportService> accountReportServiceProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.accountReportServiceProvider = accountReportServiceProvider;
  }

  public static AccountReportFactory create(AppModule3 module,
                                            Provider<AccountRepository> repositoryProvider,
                                            Provider<SchedulerProvider> settingsProvider,
                                            Provider<Context> contextProvider,
                                            Provider<AccountReportService> accountReportServiceProvider) {
    return new AccountReportFactory(module, repositoryProvider, settingsProvider, contextProvider, accountReportServiceProvider);
  }

  /**
   * Callers that already hold resolved values can use this directly. checkNotNullFromProvides
   * throws a NullPointerException if the module returns null, so a null ReportService never
   * reaches the caller. The arguments themselves are passed on without any check.
   */
  public static ReportService provideAccountReport(AppModule3 module,
                                                   AccountRepository repository,
                                                   SchedulerProvider settings,
                                                   Context context,
                                                   AccountReportService service) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReportsRepository(repository, settings, context, service));
  }

  /**
   * Java evaluates the arguments left to right, so the four providers are resolved in declaration
   * order before the module is called. A provider that throws stops the later ones from being
   * asked.
   */
  @Override
  public ReportService get() {
    return provideAccountReport(module, repositoryProvider.get(), settingsProvider.get(), contextProvider.get(), accountReportServiceProvider.get());
  }
}
