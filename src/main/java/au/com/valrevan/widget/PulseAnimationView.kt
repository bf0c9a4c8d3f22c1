/*
 * Draws a filled circle at the centre of the view whose radius and opacity come from two endlessly
 * repeating animators played together in one set. Each animator's update listener writes its
 * current value into scale or alpha and calls invalidate. onDraw then reads both fields. The set
 * starts as soon as the view is constructed. It is cancelled on detach and started again on attach
 * whenever it is not already started.
 */
package au.com.valrevan.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import au.com.afg.R
import androidx.core.content.res.ResourcesCompat

class PulseAnimationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

  private val color = ResourcesCompat.getColor(resources, R.color.pulse_animation, context.theme)
  private val paint = Paint().apply {
    color = this@PulseAnimationView.color
    strokeWidth = 0f
  }
  private var scale = 0f
  private var alpha = 0f
  private var animatorSet: AnimatorSet? = null

  init {
    startAnimations()
  }

  // region animation

  private fun startAnimations() {
    // Alpha rises from 0 to 0.45 over each cycle, so in onDraw the paint alpha peaks at (255 *
    // 0.45).toInt() = 114.
    val fadeOut = ValueAnimator.ofFloat(0f, 0.1f, 0.2f, 0.3f, 0.35f, 0.4f, 0.45f).apply {
      repeatCount = ValueAnimator.INFINITE
      addUpdateListener { updateAlpha(it) }
    }
    // Scale jumps from 1.0 down to 0.2 and then climbs to 0.95. On a 200 px wide view the radius
    // goes 100, 20, and then up to 95 px, eased by the decelerate curve.
    val scaleAnim = ValueAnimator.ofFloat(1.0f, 0.20f, 0.30f, 0.40f, 0.50f, 0.60f, 0.70f, 0.80f, 0.90f, 0.95f).apply {
      repeatCount = ValueAnimator.INFINITE
      addUpdateListener { updateScale(it) }
      interpolator = DecelerateInterpolator()
    }
    animatorSet = AnimatorSet().apply {
      playTogether(fadeOut, scaleAnim)
      // The duration set on the AnimatorSet is applied to both child animators, so each runs a
      // 2000 ms cycle.
      duration = 2000
      start()
    }
  }


  private fun updateAlpha(updatedAnimation: ValueAnimator) {
    alpha = (updatedAnimation.animatedValue as Float)
    invalidate()
  }

  private fun updateScale(updatedAnimation: ValueAnimator) {
    scale = (updatedAnimation.animatedValue as Float)
    invalidate()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    animatorSet?.let { if (!it.isStarted) it.start() }
  }

  override fun onDetachedFromWindow() {
    animatorSet?.cancel()
    super.onDetachedFromWindow()
  }

  // endregion

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    paint.alpha = (255 * alpha).toInt()
    // The radius is a fraction of half the width, so the circle fits horizontally only while scale
    // is at most 1.
    canvas.drawCircle(width / 2f, height / 2f, width / 2f * scale, paint)
  }
}
