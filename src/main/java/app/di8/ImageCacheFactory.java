package app.di8;

import android.graphics.Bitmap;

import image.BitmapCache;
import dagger.internal.Preconditions;
import androidx.collection.LruCache;

import javax.inject.Provider;

/**
 * Turns the bitmap cache into a BitmapCache through AppModule3. The cache is read from its
 * provider on each get() and never stored here.
 */
public final class ImageCacheFactory implements Provider<BitmapCache> {
  private final AppModule3 serviceModule;

  private final Provider<LruCache<String, Bitmap>> bitmapCache;

  public ImageCacheFactory(AppModule3 serviceModule,
      Provider<LruCache<String, Bitmap>> bitmapCache) {
    this.serviceModule = serviceModule;
    this.bitmapCache = bitmapCache;
  }

  @Override
  public BitmapCache get() {
    return provideImageCache(serviceModule, bitmapCache.get());
  }

  public static ImageCacheFactory create(AppModule3 serviceModule,
      Provider<LruCache<String, Bitmap>> bitmapCache) {
    return new ImageCacheFactory(serviceModule, bitmapCache);
  }

  /**
   * Only the module's result is checked; the cache argument is forwarded as given.
   */
  public static BitmapCache provideImageCache(
      AppModule3 instance, LruCache<String, Bitmap> bitmapCache) {
    return Preconditions.checkNotNull(instance.provideBitmapCache(bitmapCache));
  }
}
