/*
 * Binds a BottomSheetUpdateItem into a bottom-sheet row, filling the icon, the title and an
 * optional subtitle and dimming the row by editability, then sends row taps to the listener target
 * when it is an AddressListener. Child views are looked up lazily, on the first bind.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.callback3.AddressListener
import app.recycler.BaseViewHolder

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.BottomSheetUpdateItem

import resources.R

class BottomSheetUpdateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<BottomSheetUpdateItem>(inflater, R.layout.item_bottom_sheet_update, parent) {

    private val icon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val rootLayout: View by lazy { itemView.findViewById<View>(R.id.root_layout) }
    private val txtHeader: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_header) }
    private val txtSubTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_sub_title) }

    fun setContent(item: BottomSheetUpdateItem, itemAdapterListener: ItemAdapterListener) = item.let {

        icon.setImageResource(it.icon)
        txtHeader.setText(it.title)
        // A null subtitle hides the second line with GONE so it takes no space; otherwise the line
        // is made visible again, since a recycled holder may have hidden it on an earlier bind.
        if (it.subTitle != null) {
            txtSubTitle.visibility = View.VISIBLE
            txtSubTitle.setText(it.subTitle)
        } else txtSubTitle.visibility = View.GONE
        // Non-editable rows are drawn at 30% opacity.
        rootLayout.alpha = if (it.isEditable) 1F else 0.3F
        itemView.isClickable = it.isEditable
        // A target that is null or is not an AddressListener makes the tap do nothing; otherwise
        // the item's id, account id, address and editable flag are passed on.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? AddressListener)
                    ?.onAddressChanged(item.id, item.accountId, item.address, item.isEditable)
        }
    }
}
