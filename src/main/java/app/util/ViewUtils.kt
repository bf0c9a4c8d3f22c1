package app.util

import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF

class ViewUtils {

    companion object {

        /**
         * Density-independent pixels to pixels on this device's display.
         */
        fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

        /**
         * Where value stands between min and max, from 0 at min (or below) to 1 at max (or above).
         */
        fun progressBetween(value: Float, min: Float, max: Float): Float = when {
            value <= min -> 0f
            value >= max -> 1f
            else -> (value - min) / (max - min)
        }

        /**
         * The value at progress (0 to 1) of the way from start to end.
         */
        fun interpolate(progress: Float, start: Float, end: Float): Float = start + (end - start) * progress

        fun createRoundedRectPathFromRect(rect: RectF, radius: Float): Path =
            Path().apply { addRoundRect(rect, radius, radius, Path.Direction.CW) }
    }

    object DimensionUtils {
        /**
         * The display's bounds in density-independent pixels.
         */
        fun screenRect(): RectF {
            val metrics = Resources.getSystem().displayMetrics
            return RectF(0f, 0f, metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density)
        }
    }
}
