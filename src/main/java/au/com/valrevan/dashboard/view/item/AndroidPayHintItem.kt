/*
 * Dashboard widget item for the Android Pay hint banner. Its item is just this class's simple
 * name, and the widget DTO is optional. It creates an AndroidPayHintViewHolder and hands it only
 * the adapter listener when bound.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.AndroidPayHintViewHolder
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * Android Pay hint banner
 */
class AndroidPayHintItem(dto: WidgetDto? = null) : WidgetItem<String, AndroidPayHintViewHolder>(TAG, dto) {

    //region id

    override fun getId(): Long = ANDROID_PAY_HINT_ITEM_ID

    //endregion

    override fun onBindViewHolder(holder: AndroidPayHintViewHolder, itemAdapterListener: ItemAdapterListener) {
        // Only the listener is passed on, since the hint has no per-item data to show.
        holder.setListener(itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AndroidPayHintViewHolder {
        return AndroidPayHintViewHolder(layoutInflater, parent)
    }

    companion object {
        private val TAG = AndroidPayHintItem::class.java.simpleName
        /**
         * Fixed id shared by every instance, so the hint keeps one stable id in any list.
         */
        private val ANDROID_PAY_HINT_ITEM_ID: Long = 23094234234234
    }
}
