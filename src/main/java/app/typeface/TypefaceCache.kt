/*
 * Creates each typeface from app assets once per asset path and reuses it afterward. Lookup and
 * creation happen under a lock on the shared table, so concurrent callers never create the same
 * path twice.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import java.util.Hashtable

internal object TypefaceCache {
    private val typefaces: Hashtable<String, Typeface>

    fun loadTypeface(c: Context, assetPath: String): Typeface? {
        synchronized(typefaces) {
            if (!typefaces.containsKey(assetPath)) {
                try {
                    typefaces[assetPath] = Typeface.createFromAsset(c.assets, assetPath)
                } catch (e: Exception) {
                    Log.e("Typefaces", "Could not get typeface '" + assetPath + "' because " + e.message)
                    // A failed load is not cached, so later calls retry that asset.
                    return null
                }
            }
            return typefaces[assetPath]
        }
    }

    init {
        typefaces = Hashtable<String, Typeface>()
    }
}
