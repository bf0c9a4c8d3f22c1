package app.util

import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biometric.a_2

class FadeSlideItemAnimator(interpolator: Interpolator) : a_2() {

    init {
        s = interpolator
    }

    @Suppress("DEPRECATION")
    override fun f0(holder: RecyclerView.ViewHolder) {
        // Starts invisible and a quarter of the root width to the left, for example -270 px for a
        // 1080 px root, then slides back to 0.
        holder.itemView.alpha = 0f
        holder.itemView.translationX = -holder.itemView.rootView.width * 0.25f

        ViewCompat.animate(holder.itemView)
            .translationX(0f)
            .alpha(1f)
            .setDuration(l())
            .setInterpolator(s)
            .setListener(a_2.h_2(holder))
            .setStartDelay(q0(holder))
            .start()
    }

    @Suppress("DEPRECATION")
    override fun i0(holder: RecyclerView.ViewHolder) {
        // Slides a quarter of the root width to the right while fading out.
        ViewCompat.animate(holder.itemView)
            .translationX(holder.itemView.rootView.width * 0.25f)
            .alpha(0f)
            .setDuration(o())
            .setInterpolator(s)
            .setListener(a_2.i_2(holder))
            .setStartDelay(r0(holder))
            .start()
    }

    override fun t0(holder: RecyclerView.ViewHolder) {
        // Places the item a full root width to the right, for example 1080 px.
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
    }
}
