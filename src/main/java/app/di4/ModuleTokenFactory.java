package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.preselectedMortgageAccountId(), despite the class name.
 */
public final class ModuleTokenFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public ModuleTokenFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static ModuleTokenFactory create(OffsetModule offsetModule) {
    return new ModuleTokenFactory(offsetModule);
  }

  public static String provideToken(OffsetModule offsetModule) {
    return offsetModule.getPreSelectedMortgageAccountId();
  }

  @Override
  public String get() {
    // The module is read again on every call.
    return provideToken(offsetModule);
  }
}
