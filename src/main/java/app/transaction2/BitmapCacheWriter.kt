/*
 * Stores each bitmap it receives in the LRU cache under one fixed key.
 */
package app.transaction2

import android.graphics.Bitmap
import androidx.collection.LruCache

internal class BitmapCacheWriter(
    private val cache: LruCache<String, Bitmap>,
    private val key: String
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap throws NullPointerException here instead of being cached.
        cache.put(key, bitmap!!)
    }
}
