package app.di8;

import app.navigation.Navigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory2 implements Provider<Navigator> {
  /**
   * Builds a Navigator from the app module with no dependencies.
   */
  public static Navigator provideStorage(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
