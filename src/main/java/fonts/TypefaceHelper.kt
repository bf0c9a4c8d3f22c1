package fonts

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build

/**
 * Sets the typeface of paints that draw text straight onto a canvas.
 */
object TypefaceHelper {

    /**
     * Gives the paint the default family at [weight] hundreds (4 is regular, 6 semi-bold). Before
     * API 28 only regular and bold exist, so 6 and up draw bold.
     */
    @JvmStatic
    fun applyTypeface(context: Context, paint: Paint, weight: Int) {
        paint.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight * 100, false)
        } else {
            Typeface.create(Typeface.DEFAULT, if (weight >= 6) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
