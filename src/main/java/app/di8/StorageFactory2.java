/*
 * Supplies an app.navigation.Navigator from AppModule2.provideNavigator, which takes no inputs;
 * each get() calls the module again.
 */
package app.di8;

import app.navigation.Navigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory2 implements Provider<Navigator> {
  private final AppModule2 module;

  public StorageFactory2(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideStorage(module);
  }

  public static Navigator provideStorage(AppModule2 instance) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
