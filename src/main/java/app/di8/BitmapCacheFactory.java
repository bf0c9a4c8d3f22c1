package app.di8;

import android.graphics.Bitmap;

import m.e_2;
import o00.c_2;

import javax.inject.Provider;

/**
 * Supplies CoreModule's e_2 with String keys and Bitmap values. This class keeps no instance, so
 * each get() asks the module again.
 */
public final class BitmapCacheFactory implements Provider {
  private final CoreModule component;

  public BitmapCacheFactory(CoreModule component) {
    this.component = component;
  }

  @Override
  public e_2<String, Bitmap> get() {
    e_2<String, Bitmap> provided = component.provideBitmapCache();
    return c_2.d(provided);
  }

  public static BitmapCacheFactory create(CoreModule component) {
    return new BitmapCacheFactory(component);
  }

  /** Proxies {@link CoreModule#provideBitmapCache()}. */
  public static e_2<String, Bitmap> proxyProvideBitmapCache(CoreModule instance) {
    return c_2.d(instance.provideBitmapCache());
  }
}
