/*
 * Wraps a bitmap in a BitmapResult so that a bitmap stream can emit results.
 */
package app.transaction2

import android.graphics.Bitmap
import au.com.valrevan.repository.bitmap.model.BitmapResult

internal object BitmapResultMapper : (Bitmap) -> BitmapResult {
    override fun invoke(bitmap: Bitmap): BitmapResult =
        BitmapResult(bitmap)
}
