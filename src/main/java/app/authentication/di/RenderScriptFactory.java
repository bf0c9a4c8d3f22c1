/*
 * Supplies a RenderScriptBlurTransform by passing a RenderScript from its provider to the
 * BlurPresenterFactory module's createBlurEffect; LoginWithPinComponent2 calls provide directly,
 * and a null result throws NullPointerException.
 */
package app.authentication.di;

import android.renderscript.RenderScript;

import javax.inject.Provider;

import app.blur.RenderScriptBlurTransform;
import dagger.internal.Preconditions;

public final class RenderScriptFactory implements Provider {
  private final BlurPresenterFactory module;

  private final Provider<RenderScript> contextHelperProvider;

  private RenderScriptFactory(BlurPresenterFactory instance,
      Provider<RenderScript> contextHelperProvider) {
    this.module = instance;
    this.contextHelperProvider = contextHelperProvider;
  }

  /**
   * Reads the RenderScript anew on every call.
   */
  @Override
  public RenderScriptBlurTransform get() {
    return provide(module, contextHelperProvider.get());
  }

  public static RenderScriptBlurTransform provide(BlurPresenterFactory instance,
      RenderScript contextHelper) {
    return Preconditions.checkNotNullFromProvides(instance.createBlurEffect(contextHelper));
  }
}
