package utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils

object DimensionUtils {
    /**
     * Lightens the colour towards white by the ratio: 0 keeps it, 1 gives white.
     */
    fun adjustColor(color: Int, ratio: Float): Int = ColorUtils.blendARGB(color, Color.WHITE, ratio)
}
