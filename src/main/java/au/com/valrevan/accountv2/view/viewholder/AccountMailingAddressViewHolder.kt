/*
 * Renders a mailing-address row with a header, an account line, an optional warning and address,
 * and an edit or info icon. setContent stores the adapter listener that the row click from
 * setEditable reads at tap time, so a click reaches the adapter only after setContent has run.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.accountv2.view.item.AccountMailingAddressItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.text.isBlankText

class AccountMailingAddressViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AccountMailingAddressItem>(inflater, R.layout.layout_account_mailing_address_item, parent) {

    private var mItemAdapterListener: ItemAdapterListener? = null
    val mTxtHeader: TextView = itemView.findViewById(R.id.txt_header)
    val mTxtSubHeader: TextView = itemView.findViewById(R.id.txt_sub_header)
    val mTxtWarning: TextView = itemView.findViewById(R.id.txt_warning)
    val mTxtCurrentAddress: TextView = itemView.findViewById(R.id.txt_address)
    val mImgPencil: ImageView = itemView.findViewById(R.id.img_pencil)
    val mViewAddress: View = itemView.findViewById(R.id.layout_address)

    fun setAddressDetails(warning: String?, currentAddress: String?, showAddress: Boolean) {
        // Only null hides the warning and the address; an empty string leaves its view visible
        // with no text.
        mTxtWarning.visibility = if (warning != null) View.VISIBLE else View.GONE
        mTxtWarning.text = warning
        mTxtCurrentAddress.visibility = if (currentAddress != null) View.VISIBLE else View.GONE
        mTxtCurrentAddress.text = currentAddress
        // INVISIBLE rather than GONE keeps the address block's space in the layout while it is
        // hidden.
        mViewAddress.visibility = if (showAddress) View.VISIBLE else View.INVISIBLE
    }

    fun setContent(header: String?, bsbAccountNumber: String, itemAdapterListener: ItemAdapterListener) {
        mItemAdapterListener = itemAdapterListener
        // A null or blank header collapses the header view; otherwise the text is set and the view
        // shown again, undoing a GONE left by an earlier bind of the reused holder.
        if (header == null || isBlankText(header)) {
            mTxtHeader.visibility = View.GONE
        } else {
            mTxtHeader.text = header
            mTxtHeader.visibility = View.VISIBLE
        }
        mTxtSubHeader.text = bsbAccountNumber
    }

    fun setEditable(editable: Boolean) {
        // The row is clickable in both modes; the flag only picks the edit or info icon, and the
        // click passes adapterPosition to the listener.
        itemView.setOnClickListener {
            if (mItemAdapterListener != null) {
                val clickListener = mItemAdapterListener!!.get()
                clickListener?.onClick(adapterPosition)
            }
        }
        mImgPencil.setImageResource(if (editable) R.drawable.ic_one_ui_edit_24 else R.drawable.ic_one_ui_info_24)
        mImgPencil.visibility = View.VISIBLE
    }
}
