package app.transaction2

import android.graphics.Bitmap
import m.e_2

internal class BitmapCacheWriter(
    private val cache: e_2<String, Bitmap>,
    private val key: String
) : (Bitmap?) -> Unit {
    /**
     * A null bitmap is passed to cache.d as is, under the same key.
     */
    override fun invoke(bitmap: Bitmap?) {
        cache.d(key, bitmap)
    }
}
