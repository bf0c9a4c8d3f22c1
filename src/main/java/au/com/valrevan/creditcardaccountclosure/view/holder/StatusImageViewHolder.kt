/*
 * Shows a status animation row. Each bind loads the item's animation into a Lottie view, turns off
 * looping, rewinds it to the start and plays it once after a short delay.
 */
package au.com.valrevan.creditcardaccountclosure.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.creditcardaccountclosure.view.item.StatusImageItem
import com.airbnb.lottie.LottieAnimationView
import app.recycler.BaseViewHolder

/**
 * Holder class for [StatusImageItem]
 */
class StatusImageViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<StatusImageItem>(inflater, R.layout.list_item_status_image, parent) {

    private val imgStatus: LottieAnimationView by lazy { itemView.findViewById<LottieAnimationView>(R.id.img_status) }

    internal fun setContent(headerItem: StatusImageItem) {
        imgStatus.setAnimation(headerItem.item)
        imgStatus.loop(false)
        // Rewinding to 0 makes a rebound holder start again from the first frame, not from where
        // its last playback stopped.
        imgStatus.setProgress(0f)
        // Playback is posted to run 250 ms after binding instead of starting at once.
        imgStatus.postDelayed({
            imgStatus.playAnimation()
        }, 250)
    }
}
