/*
 * Reacts to the end of an indicator animation. When snapping was requested and the final angle
 * matches a marker key within 0.0001 degrees, it records that key as snappedAngle and vibrates.
 */
package au.com.valrevan.widget

import android.animation.Animator
import app.util.vibrate
import kotlin.math.abs

internal class AnimationSnapListener(private val snapToMarker: Boolean, private val view: CreditCardAmountSliderView) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationEnd(animation: Animator) {
    if (snapToMarker) {
      view.convenientAmounts.keys.firstOrNull { abs(it - view.movingIndicatorCurrentAngle) < 0.0001f }?.let {
        view.snappedAngle = it; view.context?.let { context -> context.vibrate() }
      }
    }
  }
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationStart(animation: Animator) {}
}
