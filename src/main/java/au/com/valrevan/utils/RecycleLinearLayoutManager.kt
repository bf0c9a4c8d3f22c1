package au.com.valrevan.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] that can notify on layout.
 */
class RecycleLinearLayoutManager internal constructor() :
    LinearLayoutManager(null) {

    /**
     * Stays null unless a caller sets it, and then nothing is notified.
     */
    var onLayoutCallback: ((Boolean) -> Unit)? = null

    override fun g1(
        state: RecyclerView.a0_2
    ) {
        super.g1(state)

        // Invoked after the superclass pass finishes, always with true.
        onLayoutCallback?.invoke(true)
    }
}
