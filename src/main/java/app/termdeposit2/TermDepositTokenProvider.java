/*
 * Adapts TermDepositModule.termDepositApplicationId to a Provider<String>, where each get calls
 * the module and returns its value unchecked, null included. The component scopes it as
 * applicationIdProvider, separate from the BehaviorSubject.
 */
package app.termdeposit2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermDepositTokenProvider implements Provider<String> {
  private final TermDepositModule termDepositModule;

  public TermDepositTokenProvider(TermDepositModule termDepositModule) {
    this.termDepositModule = termDepositModule;
  }

  public static TermDepositTokenProvider create(TermDepositModule termDepositModule) {
    return new TermDepositTokenProvider(termDepositModule);
  }

  public static String provideToken(TermDepositModule termDepositModule) {
    return termDepositModule.termDepositApplicationId();
  }

  @Override
  public String get() {
    return provideToken(termDepositModule);
  }
}
