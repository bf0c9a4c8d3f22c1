/*
 * Holds an LruCache of bitmaps keyed by string; a key counts as valid only if MimeTypeUtils treats
 * it as an image extension.
 */
package image;

import android.graphics.Bitmap;

import app.common.MimeTypeUtils;

public class BitmapCache {
  private androidx.collection.LruCache<String, Bitmap> cache;

  public BitmapCache(androidx.collection.LruCache<String, Bitmap> cache) {
    this.cache = cache;
  }

  public boolean isValidKey(String key) {
    return MimeTypeUtils.isImageExtension(key);
  }
}
