/*
 * Vertical LinearLayoutManager built with a null context, whose optional callback is invoked with
 * true after each completed layout pass.
 */
package au.com.valrevan.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] that can notify on layout.
 */
class RecycleLinearLayoutManager internal constructor() :
    LinearLayoutManager(null) {

    var onLayoutCallback: ((Boolean) -> Unit)? = null

    override fun onLayoutCompleted(
        state: RecyclerView.State
    ) {
        super.onLayoutCompleted(state)

        onLayoutCallback?.invoke(true)
    }
}
