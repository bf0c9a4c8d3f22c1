/*
 * Supplies a Clock from AppModule2.provideStoreRegistry, which takes no arguments, so get() needs
 * only the stored module.
 */
package app.di8;

import time.Clock;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideStoreRegistryFactory implements Provider {
  private final AppModule2 module;

  public ProvideStoreRegistryFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideStoreRegistryFactory create(AppModule2 module) {
    return new ProvideStoreRegistryFactory(module);
  }

  public static Clock provideStoreRegistry(AppModule2 instance) {
    // A null Clock from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreRegistry());
  }

  @Override
  public Clock get() {
    return provideStoreRegistry(module);
  }
}
