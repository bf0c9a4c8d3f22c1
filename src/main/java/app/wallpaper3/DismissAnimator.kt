/*
 * Animates a RecyclerView row sliding to the list's width while fading to 0.6 alpha over 200 ms,
 * then reports it to the ItemTouchHelper callback as swiped. This lets code dismiss a row without
 * a drag. The row's starting alpha and translation are saved first and put back 500 ms after the
 * animation ends. If no holder exists for the position, nothing happens, and a null listener still
 * animates and restores.
 */
package app.wallpaper3

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.util.AnimatorEndListener

class DismissAnimator(val listener: ItemTouchHelper.SimpleCallback?) {

    fun dismissItem(mRecyclerView: RecyclerView, position: Int) {
        val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position)
        viewHolder?.let { holder ->
            val startAlpha = holder.itemView.alpha
            val startTranslationX = holder.itemView.translationX
            holder.itemView.animate()
                .translationX(mRecyclerView.width.toFloat())
                .alpha(0.6f)
                .setDuration(200L)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        listener?.onSwiped(holder, 32)
                        // Restore the row once the swipe has been handled.
                        holder.itemView.postDelayed({ holder.itemView.alpha = startAlpha; holder.itemView.translationX = startTranslationX }, 500)
                    }
                })
        }

    }
}
