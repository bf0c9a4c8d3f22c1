package animation

import android.animation.Animator

/**
 * An animator listener that only hears when the animation has played to its end.
 */
interface AnimationFinishedListener : Animator.AnimatorListener {

    fun onAnimationFinished(animation: Animator)

    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinished(animation)
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
