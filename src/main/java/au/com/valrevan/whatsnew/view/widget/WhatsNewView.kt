/*
 * Declares the view contract for receiving an item and wall-paper visibility, plus a callback for
 * height changes.
 */
package au.com.valrevan.whatsnew.view.widget

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.whatsnew.model.WhatsNewItem

interface WhatsNewView : MvpView {

    interface HeightListener {
        fun onHeightChanged(height: Int)
    }

    fun setWhatsNewItem(whatsNewItem: WhatsNewItem)
    fun setWallPaperVisible(visible: Boolean)
}
