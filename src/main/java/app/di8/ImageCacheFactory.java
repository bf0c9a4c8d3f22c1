package app.di8;

import android.graphics.Bitmap;

import app.image.ImageCache;
import dagger.internal.Preconditions;
import memory.BitmapCache;

import javax.inject.Provider;

/**
 * Turns the bitmap cache into an ImageCache through AppModule3. The cache is read from its
 * provider on each get() and never stored here.
 */
public final class ImageCacheFactory implements Provider<ImageCache> {
  private final AppModule3 serviceModule;

  private final Provider<BitmapCache<String, Bitmap>> bitmapCache;

  public ImageCacheFactory(AppModule3 serviceModule,
      Provider<BitmapCache<String, Bitmap>> bitmapCache) {
    this.serviceModule = serviceModule;
    this.bitmapCache = bitmapCache;
  }

  @Override
  public ImageCache get() {
    return provideImageCache(serviceModule, bitmapCache.get());
  }

  public static ImageCacheFactory create(AppModule3 serviceModule,
      Provider<BitmapCache<String, Bitmap>> bitmapCache) {
    return new ImageCacheFactory(serviceModule, bitmapCache);
  }

  /**
   * Only the module's result is checked; the cache argument is forwarded as given.
   */
  public static ImageCache provideImageCache(
      AppModule3 instance, BitmapCache<String, Bitmap> bitmapCache) {
    return Preconditions.checkNotNull(instance.provideImageCache(bitmapCache));
  }
}
