/*
 * Declares a single callback that receives the Int id of a clicked menu entry.
 */
package app.views

interface MenuClickListener {
  fun onClickMenu(id: Int)
}
