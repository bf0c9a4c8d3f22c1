/*
 * A title row for a list: it creates its view holder but binds nothing into it, and every instance
 * reports the same constant id.
 */
package au.com.valrevan.payeev2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payeev2.view.holder.PayIdTitleViewHolder

class PayIdTitleItem : BaseItem<String, PayIdTitleViewHolder>("PayIdTitleItem") {

    companion object {
        /**
         * Every instance returns this same value from getId, whatever its contents.
         */
        const val ID: Long = 283746923874
        const val TAG = "PayIdTitleItem"
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = PayIdTitleViewHolder(layoutInflater, parent)

    /**
     * Binding is a no-op, so the row shows only what the holder's layout provides.
     */
    override fun onBindViewHolder(holder: PayIdTitleViewHolder, itemAdapterListener: ItemAdapterListener) = Unit

    override fun getId(): Long = ID
}
