/*
 * Adapts OffsetModule to javax.inject.Provider<String>. Both get() and the static
 * provideApplicationId call getApplicationId() on the module on every call, and nothing is cached.
 */
package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.applicationId().
 */
public final class ApplicationIdFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public ApplicationIdFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static ApplicationIdFactory create(OffsetModule offsetModule) {
    return new ApplicationIdFactory(offsetModule);
  }

  public static String provideApplicationId(OffsetModule offsetModule) {
    return offsetModule.getApplicationId();
  }

  @Override
  public String get() {
    return provideApplicationId(offsetModule);
  }
}
