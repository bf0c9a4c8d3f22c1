package app.drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by a list adapter when the user touches a row's drag handle, so the screen can start the
 * drag on its ItemTouchHelper.
 */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
