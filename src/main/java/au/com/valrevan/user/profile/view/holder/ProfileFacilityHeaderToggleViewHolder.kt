/*
 * Binds a facility header with a switch whose flips are checked by the current item before they
 * stick. setContent sets the texts and stores the adapter listener, and setApply sets the switch
 * and installs the change listener, so flips are checked only after setApply has run once. The
 * change listener reverts through setApply, which detaches it first, so the revert does not call
 * back into it.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.callback3.FlagPredicate
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileFacilityHeaderToggleItem
import com.google.android.material.switchmaterial.SwitchMaterial
import res.R

class ProfileFacilityHeaderToggleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ProfileFacilityHeaderToggleItem>(inflater, R.layout.profile_facility_header_toggle_item, parent) {

    val mTxtHeader: TextView = itemView.findViewById(R.id.txtHeader)
    val mTxtSubHeader: TextView = itemView.findViewById(R.id.txtSubHeader)
    val mSwitch: SwitchMaterial = itemView.findViewById(R.id.mSwitch)
    private var mItemAdapterListener: ItemAdapterListener? = null

    // Reverts the switch unless the item listener accepts the new state
    private val mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        val listener = mItemAdapterListener?.get() as? FlagPredicate
        // A null listener, a null get() result or an item that is not a FlagPredicate counts as a
        // refusal, the same as check returning false: a flip to on then ends back at off.
        if (listener == null || !listener.check(isChecked, this.adapterPosition)) {
            setApply(!isChecked)
        }
    }

    fun setContent(accountName: String, bsbAccountNumber: String, itemAdapterListener: ItemAdapterListener) {
        mTxtHeader.text = accountName
        mTxtSubHeader.text = bsbAccountNumber
        this.mItemAdapterListener = itemAdapterListener
    }

    // Listener is detached so that setting the state here does not report a change
    fun setApply(isEnable: Boolean) {
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = isEnable
        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener)
    }
}
