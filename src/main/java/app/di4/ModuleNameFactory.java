package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.applicationId(), despite the class name.
 */
public final class ModuleNameFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public ModuleNameFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static ModuleNameFactory create(OffsetModule offsetModule) {
    return new ModuleNameFactory(offsetModule);
  }

  public static String provideName(OffsetModule offsetModule) {
    return offsetModule.getApplicationId();
  }

  @Override
  public String get() {
    // The module is read again on every call.
    return provideName(offsetModule);
  }
}
