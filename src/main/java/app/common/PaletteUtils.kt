/*
 * Picks a readable text colour for a bitmap in three steps: it averages the pixels, turns the
 * average into a weighted brightness, and then chooses one of two fixed colours by a threshold.
 * The mapper wraps this path as an RxJava Function for use in a map step. If averaging fails, the
 * -1 colour goes on to the contrast choice. adjustColor separately lightens a colour toward 255
 * per channel.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log

object PaletteUtils {
    private fun bitmapTextColor(bitmap: Bitmap?): Int =
        bitmap?.let { contrastColorFor(safeAverageColor(it)) } ?: -8618884

    @JvmStatic
    fun bitmapTextColorMapper(): io.reactivex.functions.Function<Bitmap, Int> =
        io.reactivex.functions.Function { bitmap -> bitmapTextColor(bitmap) }

    /**
     * Sums each channel in Long so large images cannot overflow, then divides by the pixel count.
     * Alpha is averaged only when the bitmap has alpha; otherwise it is 255. An empty bitmap
     * divides by zero and throws, which safeAverageColor catches.
     */
    private fun averageColor(bitmap: Bitmap): Int {
        var alphaSum = 0L
        var redSum = 0L
        var greenSum = 0L
        var blueSum = 0L
        val hasAlpha = bitmap.hasAlpha()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in 0 until bitmap.height) {
            val width = bitmap.width
            for (j in 0 until width) {
                val index = (i * width) + j
                val pixel = pixels[index]
                redSum += (pixel shr 16) and 255
                greenSum += (pixel shr 8) and 255
                blueSum += pixel and 255
                if (hasAlpha) {
                    alphaSum += pixel ushr 24
                }
            }
        }
        val pixelCount = bitmap.width * bitmap.height
        return Color.argb(
            if (hasAlpha) (alphaSum / pixelCount).toInt() else 255,
            (redSum / pixelCount).toInt(),
            (greenSum / pixelCount).toInt(),
            (blueSum / pixelCount).toInt()
        )
    }

    @JvmStatic
    fun luminance(color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // Weighted sum of the channels; pure red (255, 0, 0) gives 76.
        return (r * 0.299f + g * 0.587f + b * 0.114f).toInt()
    }

    @JvmStatic
    fun contrastColorFor(color: Int): Int =
        if (luminance(color).toDouble() >= 153.0f) -8618884 else -1

    private fun safeAverageColor(bitmap: Bitmap): Int =
        try {
            averageColor(bitmap)
        } catch (exception: Exception) {
            Log.e("PaletteUtils", "Failed to load bitmap")
            -1
        }

    // Lightens each channel towards 255, the dominant one the most, with full alpha
    fun adjustColor(color: Int): Int {
        val red = (color shr 16) and 255
        val green = (color shr 8) and 255
        val blue = color and 255
        // Ties count as neither highest nor lowest. For example, (200, 100, 100) uses 15 for red
        // and 5 for green and blue, which gives 255 - 55/15 = 252 and 255 - 155/5 = 224, so (252,
        // 224, 224).
        val redAdjustment = when {
            red > green && red > blue -> 15.0
            red < green && red < blue -> 4.0
            else -> 5.0
        }
        val greenAdjustment = when {
            green > red && green > blue -> 15.0
            green < red && green < blue -> 4.0
            else -> 5.0
        }
        val blueAdjustment = when {
            blue > red && blue > green -> 15.0
            blue < red && blue < green -> 4.0
            else -> 5.0
        }
        val alteredRed = (255 - ((255 - red) / redAdjustment).toInt()) shl 16
        val alteredGreen = (255 - ((255 - green) / greenAdjustment).toInt()) shl 8
        val alteredBlue = 255 - ((255 - blue) / blueAdjustment).toInt()
        // Subtracting 16777216 (0x01000000) from the packed RGB value wraps the top byte to 0xFF,
        // which gives opaque alpha.
        return alteredRed - 16777216 + alteredGreen + alteredBlue
    }
}
