/*
 * Binds the data of an OfferConfirmationItem to the row. It shows or hides the icon, tints it from
 * the optional colour resource, and wires the tap only for editable rows. That tap passes the
 * item's itemId to an AccountGroupCallback taken from the adapter listener.
 */
package au.com.valrevan.banking.offers.view.holder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.callback2.AccountGroupCallback
import app.recycler.BaseViewHolder
import app.util.setTextOrHide
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferConfirmationItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * One confirmation row: icon, title and up to three values. An editable row shows the drop-down
 * arrow and reports its itemId when tapped.
 */
class OfferConfirmationViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<OfferConfirmationItem>(inflater, R.layout.list_item_offer_confirmation, parent) {

    private val imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    private val txtValue1: TextView = itemView.findViewById(R.id.txt_value1)
    private val txtValue2: TextView = itemView.findViewById(R.id.txt_value2)
    private val txtValue3: TextView = itemView.findViewById(R.id.txt_value3)
    private val imgDropDown: View = itemView.findViewById(R.id.img_drop_down)

    fun setContent(item: OfferConfirmationItem, itemAdapterListener: ItemAdapterListener) {
        val data = item.item
        txtTitle.text = data.title
        txtValue1.text = data.value1
        txtValue2.setTextOrHide(data.value2)
        txtValue3.setTextOrHide(data.value3)

        imgIcon.setVisibleIf(data.iconId != null)
        // Set only when present; a hidden icon keeps whatever image it had from an earlier bind.
        data.iconId?.let { imgIcon.setImageResource(it) }
        // A null color leaves the icon in its own colours.
        ImageViewCompat.setImageTintList(imgIcon,
                data.color?.let { ColorStateList.valueOf(ContextCompat.getColor(itemView.context, it)) })

        imgDropDown.setVisibleIf(data.canEdit)
        // Both branches run on every bind because the holder is reused; without the else branch, a
        // read-only row could keep the listener of an earlier editable row.
        if (data.canEdit) {
            itemView.setOnClickListener {
                (itemAdapterListener.get() as? AccountGroupCallback)?.onItemClick(data.itemId)
            }
        } else {
            itemView.setOnClickListener(null)
            // setOnClickListener makes the view clickable even with a null listener, so clickable
            // is turned off afterwards.
            itemView.isClickable = false
        }
    }
}
