package interpolation

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * Eases in and out: slow at both ends, fastest at the middle of the run.
 */
class EasingInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = (1 - cos(input * PI).toFloat()) / 2
}
