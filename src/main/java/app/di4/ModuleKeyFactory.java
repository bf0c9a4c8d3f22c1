package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.productId(), despite the class name.
 */
public final class ModuleKeyFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public ModuleKeyFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static ModuleKeyFactory create(OffsetModule offsetModule) {
    return new ModuleKeyFactory(offsetModule);
  }

  public static String provideKey(OffsetModule offsetModule) {
    return offsetModule.getProductId();
  }

  @Override
  public String get() {
    // The module is read again on every call.
    return provideKey(offsetModule);
  }
}
