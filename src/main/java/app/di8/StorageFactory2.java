package app.di8;

import app.navigation.Navigator;
import o00.c_2;

import javax.inject.Provider;

public final class StorageFactory2 implements Provider<Navigator> {
  /**
   * Builds a Navigator from the app module with no dependencies.
   */
  public static Navigator provideStorage(AppModule instance) {
    return c_2.d(instance.provideNavigator());
  }
}
