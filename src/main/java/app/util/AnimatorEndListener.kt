package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener that only needs to act when the animation ends.
 */
abstract class AnimatorEndListener : AnimatorListenerAdapter() {
    abstract override fun onAnimationEnd(animation: Animator)
}
