/*
 * Supplies the PreferenceStore2 through AppModule.providePreferenceStore. As written in AppModule,
 * that method returns the AppComponent it is given. So get() yields the very object
 * appComponentProvider supplies, seen as a PreferenceStore2, and the null check fails only when
 * that provider returns null.
 */
package app.di8;

import analytics3.AppComponent;
import app.common.PreferenceStore2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvidePreferenceStoreFactory implements Provider {
  private final AppModule module;

  private final Provider<AppComponent> appComponentProvider;

  public ProvidePreferenceStoreFactory(AppModule module, 
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  public static ProvidePreferenceStoreFactory create(AppModule module, 
      Provider<AppComponent> appComponentProvider) {
    return new ProvidePreferenceStoreFactory(module, appComponentProvider);
  }

  public static PreferenceStore2 providePreferenceStore(AppModule instance, 
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceStore(appComponent));
  }

  @Override
  public PreferenceStore2 get() {
    return providePreferenceStore(module, appComponentProvider.get());
  }
}
