package app.di3;

import au.com.valrevan.assets.view.activity.ExternalAssetsActivity;

/**
 * Injector for the external assets activity.
 */
public interface ExternalAssetsInjector {
  /**
   * Injects the external assets activity.
   */
  void inject(ExternalAssetsActivity feature);
}
