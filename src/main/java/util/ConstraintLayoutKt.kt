/*
 * Lets a caller edit the layout's ConstraintSet as a receiver block, passing animate and the
 * optional transition on to applyConstraints unchanged.
 */
package util

import android.transition.Transition
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.applyConstraints

fun ConstraintLayout.updateConstraints(
    animate: Boolean,
    transition: Transition? = null,
    changes: ConstraintSet.() -> Unit
) = applyConstraints(animate, transition) { it.changes() }
