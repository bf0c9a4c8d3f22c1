/*
 * Binds one account row in one of two modes: locked shows a switch, and unlocked shows a pencil
 * and makes the row clickable. setContent picks the mode and stores the adapter listener, and
 * setEmail fills the warning and email lines. setSwitch sets the switch state and is also what
 * installs the change listener, so flips are checked only after setSwitch has run once. A flip
 * asks the current item, if it is a FlagValidator, to accept it; otherwise the switch is put back.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.callback3.FlagValidator
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileAccountEmailToggleItem
import com.google.android.material.switchmaterial.SwitchMaterial
import res.R

class ProfileAccountEmailToggleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : BaseViewHolder<ProfileAccountEmailToggleItem>(inflater, R.layout.profile_account_email_toggle_item, parent) {

    companion object {
        const val EMPTY = ""
    }

    val mTxtHeader: TextView = itemView.findViewById(R.id.txtHeader)
    val mSwitch: SwitchMaterial = itemView.findViewById(R.id.mSwitch)
    val mTxtSubHeader: TextView = itemView.findViewById(R.id.txtSubHeader)
    val mTxtWarning: TextView = itemView.findViewById(R.id.txtWarning)
    val mTxtEmail: TextView = itemView.findViewById(R.id.txtEmail)
    val mImgPencil: ImageView = itemView.findViewById(R.id.imgPencil)
    private var mItemAdapterListener: ItemAdapterListener? = null

    // Reverts the switch unless the item listener accepts the new state
    private val mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        mItemAdapterListener?.get()?.let { item ->
            val listener = item as? FlagValidator
            // A non-FlagValidator item or a false answer undoes the flip: turning the switch on
            // gives isChecked true, and a refusal calls setSwitch(false), which shows off again
            // without calling back here. If the listener or its get() result is null, nothing runs
            // and the new state stays.
            if (listener == null || !listener.check(isChecked, this.adapterPosition)) {
                setSwitch(!isChecked)
            }
        }
    }

    fun setContent(accountName: String, bsbAccountNumber: String, isLocked: Boolean, itemAdapterListener: ItemAdapterListener) {
        this.mItemAdapterListener = itemAdapterListener
        mTxtHeader.text = accountName
        mTxtSubHeader.text = bsbAccountNumber
        when {
            isLocked -> {
                mSwitch.visibility = View.VISIBLE
                mImgPencil.visibility = View.GONE
                // Row clicks are cleared because holders are reused, and a row bound unlocked
                // earlier would otherwise keep forwarding clicks.
                itemView.setOnClickListener(null)
            }
            else -> {
                mSwitch.visibility = View.GONE
                mImgPencil.setImageResource(R.drawable.pencil)
                mImgPencil.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    mItemAdapterListener?.get()?.onClick(adapterPosition)
                }
            }
        }
    }

    /**
     * A null argument hides its line, and the text is still assigned, so a hidden line keeps no
     * earlier string.
     */
    fun setEmail(errorMsg: String?, email: String?) {
        mTxtWarning.visibility = if (errorMsg != null) View.VISIBLE else View.GONE
        mTxtWarning.text = errorMsg
        mTxtEmail.visibility = if (email != null) View.VISIBLE else View.GONE
        mTxtEmail.text = email
    }

    // Listener is detached so that setting the state here does not report a change
    fun setSwitch(isChecked: Boolean) {
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = isChecked
        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener)
    }
}
