/*
 * Binds one validation status row for a new credit limit, copying the message, icon and colour of
 * the wrapped item into the row's text and image views.
 */
package au.com.valrevan.cld.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.item.NewLimitValidationStatusItem
import app.recycler.BaseViewHolder

class NewLimitValidationStatusViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NewLimitValidationStatusItem>(inflater, R.layout.list_item_cld_new_limit_status, parent) {

    val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
    val imgStatus: ImageView = itemView.findViewById(R.id.img_status)

    fun setContent(item: NewLimitValidationStatusItem, itemAdapterListener: ItemAdapterListener) {
        item.item.let {
            txtStatus.setText(it.message)
            imgStatus.setImageResource(it.icon)
            // colorId is a colour resource, resolved against the row's own context.
            txtStatus.setTextColor(ContextCompat.getColor(itemView.context, it.colorId))

        }
    }
}
