/*
 * Each helper turns views into pairs of a view and its transition name. All of them funnel into
 * the list-based createPairs, which puts the window's navigation bar background first and the
 * caller's pairs after it.
 */
package biometric

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.util.Pair
import java.util.Arrays

/**
 * Functions for creating [Pair]s needed for shared element transitions.
 *
 * Adds the navigation bar background to the transition pairs if it is available.
 */
object TransitionPairs {

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPairs(activity: Activity, pairs: List<Pair<View, String>> = ArrayList()): Array<Pair<View, String>> {
        val list = mutableListOf<Pair<View, String>>()

        // findViewById returns null when the window has no navigation bar background view. In that
        // case the array holds only the given pairs, so with the default empty list it is empty.
        val navigationBackgroundView: View? = activity.findViewById(android.R.id.navigationBarBackground)

        navigationBackgroundView?.also {
            list.add(Pair.create(it, it.transitionName))
        }
        list.addAll(pairs)
        return list.toTypedArray()
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPairs(activity: Activity, vararg pairs: Pair<View, String>): Array<Pair<View, String>> =
        createPairs(activity, Arrays.asList(*pairs))

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPairsForView(activity: Activity, view: View): Array<Pair<View, String>> =
        createPairsForArray(activity, arrayOf(view))

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPairsForViews(activity: Activity, views: List<View>): Array<Pair<View, String>> =
        createPairs(activity, views.map { Pair.create(it, it.transitionName) })

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPairsForArray(activity: Activity, views: Array<View>): Array<Pair<View, String>> {
        // Each pair takes the view's current transitionName as its shared-element name.
        val pairs = views.map {
            Pair.create(it, it.transitionName)
        }
        return createPairs(activity, pairs)
    }
}
