/*
 * Shows a facility's warning, current address and email, each hidden when its string is null or
 * empty, and can make the whole row clickable. setContent only stores the adapter listener.
 * setEditable installs the row click, which reads that stored listener at tap time, so setContent
 * must have run by then for a tap to reach the item.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileFacilityContactDetailsItem
import res.R

class ProfileFacilityContactDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileFacilityContactDetailsItem>(inflater, R.layout.profile_facility_contact_details_item, parent) {

    val mTxtWarning: TextView = itemView.findViewById(R.id.txtWarning)
    val mTxtCurrentAddress: TextView = itemView.findViewById(R.id.txtCurrentAddress)
    val txtEmail: TextView = itemView.findViewById(R.id.txtEmail)
    private var mItemAdapterListener: ItemAdapterListener? = null

    fun setContent(itemAdapterListener: ItemAdapterListener) {
        this.mItemAdapterListener = itemAdapterListener
    }

    /**
     * Text is written only when a line is shown, so a hidden line keeps whatever it held from an
     * earlier bind.
     */
    fun setAddressDetails(warningMsg: String?, address: String?) {
        if (warningMsg.isNullOrEmpty()) {
            mTxtWarning.visibility = View.GONE
        } else {
            mTxtWarning.visibility = View.VISIBLE
            mTxtWarning.text = warningMsg
        }

        if (address.isNullOrEmpty()) {
            mTxtCurrentAddress.visibility = View.GONE
        } else {
            mTxtCurrentAddress.visibility = View.VISIBLE
            mTxtCurrentAddress.text = address
        }
    }

    fun setEmail(email: String?) {
        if (email.isNullOrEmpty()) {
            txtEmail.visibility = View.GONE
        } else {
            txtEmail.visibility = View.VISIBLE
            txtEmail.text = email
        }
    }

    fun setEditable() {
        // adapterPosition is read when tapped, not when bound, so the click reports the row's
        // current position.
        itemView.setOnClickListener {
            mItemAdapterListener?.get()?.onClick(adapterPosition)
        }
    }
}
