/*
 * Adapts OffsetModule to javax.inject.Provider<String> for the preselected mortgage account id.
 * get() forwards to the static helper, which calls getPreSelectedMortgageAccountId() each time, so
 * this class holds no value of its own.
 */
package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.preselectedMortgageAccountId().
 */
public final class PreselectedMortgageAccountIdFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public PreselectedMortgageAccountIdFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static PreselectedMortgageAccountIdFactory create(OffsetModule offsetModule) {
    return new PreselectedMortgageAccountIdFactory(offsetModule);
  }

  public static String providePreselectedMortgageAccountId(OffsetModule offsetModule) {
    return offsetModule.getPreSelectedMortgageAccountId();
  }

  @Override
  public String get() {
    return providePreselectedMortgageAccountId(offsetModule);
  }
}
