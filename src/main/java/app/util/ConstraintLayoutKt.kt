/*
 * Helpers for editing a ConstraintLayout's constraints. applyConstraints copies the layout's
 * current constraints into a fresh ConstraintSet, passes that copy to the caller's changes, then
 * applies it back, animated if asked.
 */
package app.util

import android.transition.Transition
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

val ConstraintLayout.constraintSet: ConstraintSet
    get() {
        return ConstraintSet().apply { clone(this@constraintSet) }
    }

fun ConstraintLayout.applyConstraints(
    animate: Boolean,
    transition: Transition? = null,
    changes: (ConstraintSet) -> Unit
) {
    // The delayed transition has to start before applyTo so that the change is captured; a null
    // transition lets TransitionManager use its default.
    if (animate) TransitionManager.beginDelayedTransition(this, transition)
    constraintSet.apply {
        changes(this)
        applyTo(this@applyConstraints)
    }
}

fun ConstraintSet.setVisible(vararg ids: Int) {
    ids.forEach { setVisibility(it, ConstraintSet.VISIBLE) }
}
