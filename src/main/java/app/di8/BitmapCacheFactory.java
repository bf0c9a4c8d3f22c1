package app.di8;

import android.graphics.Bitmap;

import androidx.collection.LruCache;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CoreModule's LruCache with String keys and Bitmap values. This class keeps no instance, so
 * each get() asks the module again.
 */
public final class BitmapCacheFactory implements Provider {
  private final CoreModule component;

  public BitmapCacheFactory(CoreModule component) {
    this.component = component;
  }

  @Override
  public LruCache<String, Bitmap> get() {
    LruCache<String, Bitmap> provided = component.provideBitmapCache();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static BitmapCacheFactory create(CoreModule component) {
    return new BitmapCacheFactory(component);
  }

  /** Proxies {@link CoreModule#provideBitmapCache()}. */
  public static LruCache<String, Bitmap> proxyProvideBitmapCache(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBitmapCache());
  }
}
