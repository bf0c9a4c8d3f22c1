package app.util

import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biometric.BaseAnimator

/**
 * Item animator that slides new items in from the right and removed items out to the left.
 */
class SlideInAnimator(interpolator: Interpolator) : BaseAnimator() {
    init {
        // This interpolator drives both the add and the remove animations.
        this.interpolator = interpolator
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
        // The offset uses the root view's width rather than the item's, so items start a quarter
        // of the root width to the right, fully transparent.
        holder.itemView.translationX = holder.itemView.rootView.width * 0.25f // slide in from the right
        ViewCompat.animate(holder.itemView)
            .translationX(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setListener(AddListener(holder))
            .withEndAction(getAddEndAction(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // slide out to the left
        ViewCompat.animate(holder.itemView)
            .translationX(-holder.itemView.rootView.width * 0.25f)
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setListener(RemoveListener(holder))
            .withEndAction(getRemoveEndAction(holder))
            .start()
    }

    override fun prepareForAnimation(holder: RecyclerView.ViewHolder) {
        // The item starts a full root width to the right; animateAddImpl sets a quarter width
        // itself when it runs.
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.rootView.width.toFloat()) // slide in from the right
    }
}
