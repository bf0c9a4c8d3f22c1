package app.termdeposit2;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import reactive.subject.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermDepositIdProvider implements Provider<a_2<String>> {
  private final TermDepositModule termDepositModule;

  public TermDepositIdProvider(TermDepositModule termDepositModule) {
    this.termDepositModule = termDepositModule;
  }

  public static TermDepositIdProvider create(TermDepositModule termDepositModule) {
    return new TermDepositIdProvider(termDepositModule);
  }

  // This calls applicationIdSubject() on the module each time. The component wraps this provider
  // in b_2.b and passes it to the navigator and the view models.
  public static a_2<String> provideId(TermDepositModule termDepositModule) {
    return Preconditions.checkNotNullFromProvides(termDepositModule.applicationIdSubject());
  }

  @Override
  public a_2<String> get() {
    return provideId(termDepositModule);
  }
}
