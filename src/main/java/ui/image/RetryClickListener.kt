package ui.image

import android.view.View
import au.com.valrevan.telrario.item.BaseItem

// Interface for firing Chain Reaction callbacks
interface RetryClickListener {
    /**
     * Receives the tapped view, its item and that item's position.
     */
    fun onClickRetry(view: View, item: BaseItem<*, *>, position: Int)
}
