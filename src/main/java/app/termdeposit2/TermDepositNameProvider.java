/*
 * Adapts TermDepositModule.termDepositProductId to a Provider<String>, where get calls the module
 * every time and, with no null check, returns null unchanged. The component uses it, scoped, as
 * productIdProvider.
 */
package app.termdeposit2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermDepositNameProvider implements Provider<String> {
  private final TermDepositModule termDepositModule;

  public TermDepositNameProvider(TermDepositModule termDepositModule) {
    this.termDepositModule = termDepositModule;
  }

  public static TermDepositNameProvider create(TermDepositModule termDepositModule) {
    return new TermDepositNameProvider(termDepositModule);
  }

  public static String provideName(TermDepositModule termDepositModule) {
    return termDepositModule.termDepositProductId();
  }

  @Override
  public String get() {
    return provideName(termDepositModule);
  }
}
