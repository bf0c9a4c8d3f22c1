/*
 * Shows an account row with a pencil icon and makes the whole row clickable: setContent binds the
 * texts and the click, and setImage shows the pencil and picks its drawable.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import res.R

class ProfileFacilityEditViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileFacilityEditItem>(inflater, R.layout.profile_facility_edit_item, parent) {

    val mTxtHeader: TextView = itemView.findViewById(R.id.txtHeader)
    val mTxtSubHeader: TextView = itemView.findViewById(R.id.txtSubHeader)
    val imgPencil: ImageView = itemView.findViewById(R.id.imgPencil)

    fun setContent(accountName: String, bsbAccountNumber: String, itemAdapterListener: ItemAdapterListener?) {
        mTxtHeader.text = accountName
        mTxtSubHeader.text = bsbAccountNumber
        // The click captures the listener passed in rather than a field; with a null listener or a
        // null get() result the tap does nothing.
        itemView.setOnClickListener {
            itemAdapterListener?.get()?.onClick(adapterPosition)
        }
    }

    fun setImage(isEditAvaiable: Boolean) {
        // The pencil is always made visible; only its drawable depends on the flag, with
        // pencil_blue when isEditAvaiable is true.
        imgPencil.visibility = View.VISIBLE
        imgPencil.setImageResource(if (isEditAvaiable) R.drawable.pencil_blue else R.drawable.pencil)
    }
}
