/*
 * Adapts OffsetModule to javax.inject.Provider<String>. get() delegates to the static
 * provideProductId, which reads getProductId() from the module again on each call.
 */
package app.di4;

import javax.inject.Provider;

/**
 * Supplies offsetModule.productId().
 */
public final class ProductIdFactory implements Provider<String> {
  private final OffsetModule offsetModule;

  public ProductIdFactory(OffsetModule offsetModule) {
    this.offsetModule = offsetModule;
  }

  public static ProductIdFactory create(OffsetModule offsetModule) {
    return new ProductIdFactory(offsetModule);
  }

  public static String provideProductId(OffsetModule offsetModule) {
    return offsetModule.getProductId();
  }

  @Override
  public String get() {
    return provideProductId(offsetModule);
  }
}
