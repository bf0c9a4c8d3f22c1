/*
 * Animates RecyclerView items as they are added or removed. Added items fade in while sliding into
 * place from a quarter of the root view's width to the left. Removed items fade out while sliding
 * a quarter width to the right. Duration, per-item delays, interpolation and end listeners come
 * from BaseAnimator members.
 */
package app.util

import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biometric.BaseAnimator

class FadeSlideItemAnimator(interpolator: Interpolator) : BaseAnimator() {

    init {
        this.interpolator = interpolator
    }

    @Suppress("DEPRECATION")
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        // Sets the starting state for the add animation; the animation below returns the item to
        // zero translation and full opacity.
        holder.itemView.alpha = 0f
        holder.itemView.translationX = -holder.itemView.rootView.width * 0.25f

        ViewCompat.animate(holder.itemView)
            .translationX(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setListener(AddListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }

    @Suppress("DEPRECATION")
    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        ViewCompat.animate(holder.itemView)
            .translationX(holder.itemView.rootView.width * 0.25f)
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setListener(RemoveListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }

    override fun prepareForAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
    }
}
