/*
 * Maps a child to its measured height, or to 0 unless it is VISIBLE.
 */
package au.com.valrevan.widget

import android.view.View

internal object VisibleHeightFunction : (View) -> Int {
  override operator fun invoke(child: View): Int = if (child.visibility == View.VISIBLE)
    child.measuredHeight
  else
    0
}
