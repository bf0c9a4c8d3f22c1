package app.util

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.functional.NoArgFunction

/**
 * Retrieves the height of the default display
 */
fun Activity.getDisplayHeight(): Float {
    return windowManager.defaultDisplay.height.toFloat()
}

/**
 * Reuses the fragment with this tag if one exists, otherwise creates and adds one. Transitions
 * apply only to a newly created fragment, and a null argument keeps the fragment's default.
 */
fun FragmentActivity.findOrAddFragment(
    tag: String, @IdRes containerViewId: Int,
    enterTransition: Any? = null, exitTransition: Any? = null,
    reenterTransition: Any? = null, returnTransition: Any? = null,
    fragmentInitiator: NoArgFunction<out Fragment>
): Fragment? {
    val firstPassFragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
    if (firstPassFragment == null) {
        val fragment: Fragment = fragmentInitiator()
        if (enterTransition != null) {
            fragment.enterTransition = enterTransition
        }
        if (exitTransition != null) {
            fragment.exitTransition = exitTransition
        }
        if (reenterTransition != null) {
            fragment.reenterTransition = reenterTransition
        }
        if (returnTransition != null) {
            fragment.returnTransition = returnTransition
        }
        // commit is asynchronous, so the tag lookup only finds this fragment after the transaction
        // runs.
        supportFragmentManager.beginTransaction().add(containerViewId, fragment, tag).commit()
        return fragment
    }
    return firstPassFragment
}
