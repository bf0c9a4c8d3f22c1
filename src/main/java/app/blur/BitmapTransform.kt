/*
 * Declares a one-method contract that turns one bitmap into another.
 */
package app.blur

import android.graphics.Bitmap

interface BitmapTransform {
    fun transform(bitmap: Bitmap): Bitmap
}
