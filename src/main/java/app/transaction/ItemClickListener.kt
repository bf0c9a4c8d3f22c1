/*
 * Callback for a click on a list item, reporting its position and view.
 */
package app.transaction

import android.view.View

interface ItemClickListener {
  fun onItemViewClick(position: Int, view: View)
}
