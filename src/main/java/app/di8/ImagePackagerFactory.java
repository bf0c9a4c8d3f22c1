/*
 * Supplies an ImagePackager from AttachmentModule.createImagePackager, which receives a Context
 * resolved from the stored provider on each get(). The static provideImagePackager performs that
 * module call and Dagger's null check, so a null packager ends in a NullPointerException.
 */
package app.di8;

import android.content.Context;
import au.com.valrevan.attachment.model.ImagePackager;

import javax.inject.Provider;

public final class ImagePackagerFactory implements Provider<ImagePackager> {
  private final AttachmentModule module;

  private final Provider<Context> contextProvider;

  public ImagePackagerFactory(AttachmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ImagePackagerFactory create(AttachmentModule module,
                                            Provider<Context> contextProvider) {
    return new ImagePackagerFactory(module, contextProvider);
  }

  /**
   * Callers with a Context in hand can skip the provider. The module is still called anew each
   * time.
   */
  public static ImagePackager provideImagePackager(AttachmentModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createImagePackager(context));
  }

  @Override
  public ImagePackager get() {
    return provideImagePackager(module, contextProvider.get());
  }
}
