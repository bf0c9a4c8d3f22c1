/*
 * Callback that receives the child view that was swiped.
 */
package au.com.valrevan.widget

import android.view.View

interface ChildSwipeListener {
    fun onChildViewSwiped(view: View)
}
