package util

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives an item animator the app's standard list timings (250 ms add and remove, 150 ms change)
 * and returns it.
 */
fun <T : RecyclerView.ItemAnimator> T.applyStandardTimings(): T = apply {
    removeDuration = 250L
    addDuration = 250L
    changeDuration = 150L
}
