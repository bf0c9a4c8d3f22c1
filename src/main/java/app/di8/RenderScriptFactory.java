/*
 * Supplies an android.renderscript.RenderScript from AttachmentModule.createRenderScript, given a
 * Context resolved from the stored provider. The static provideRenderScript performs the module
 * call and Dagger's null check, and get() simply routes through it, so every get() calls the
 * module again.
 */
package app.di8;

import android.content.Context;
import android.renderscript.RenderScript;

import javax.inject.Provider;

public final class RenderScriptFactory implements Provider<RenderScript> {
  private final AttachmentModule module;

  private final Provider<Context> contextProvider;

  public RenderScriptFactory(AttachmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RenderScriptFactory create(AttachmentModule module,
                                           Provider<Context> contextProvider) {
    return new RenderScriptFactory(module, contextProvider);
  }

  /**
   * Callers that already have a Context can use this. A null RenderScript from the module raises a
   * NullPointerException.
   */
  public static RenderScript provideRenderScript(AttachmentModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRenderScript(context));
  }

  @Override
  public RenderScript get() {
    return provideRenderScript(module, contextProvider.get());
  }
}
