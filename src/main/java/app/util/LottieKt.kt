/*
 * Lottie helpers. One registers a callback that runs once when an animation ends. The other plays
 * from the current frame toward a target frame, choosing direction by where the target lies.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.abs

fun LottieAnimationView.addEndListener(func: () -> Unit): Animator.AnimatorListener {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            func.invoke()
            // The listener removes itself after the callback, so it fires for one end only; the
            // returned listener lets callers remove it earlier.
            removeAnimatorListener(this)
        }
    }
    addAnimatorListener(listener)
    return listener
}

fun LottieAnimationView.playToFrame(frame: Int, speed: Float = 1f) {
    val speed2 = abs(speed)
    // A target above the current frame plays forward, capped by max frame. Otherwise, including an
    // equal target, it plays in reverse down to min frame.
    if (frame > this.frame) {
        this.speed = speed2
        setMaxFrame(frame)
    } else {
        this.speed = -speed2
        setMinFrame(frame)
    }
    resumeAnimation()
}
