/*
 * Binds a bank-account row that shows either a switch or a pencil icon, plus optional warning,
 * pending-address and current-address lines. setContent stores the listener, and both the row's
 * click handler and the switch's change listener read that stored listener when they fire. The
 * switch has no change listener until setSwitch is first called. After that, each user flip is
 * offered to the target if it is a FlagChecker, and a rejected flip is quietly put back.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import app.callback3.FlagChecker
import app.recycler.BaseViewHolder

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileAccountAddressToggleItem

import com.google.android.material.switchmaterial.SwitchMaterial

import resources.R

class ProfileAccountAddressToggleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ProfileAccountAddressToggleItem>(inflater, R.layout.item_profile_account_address_toggle, parent) {

    /**
     * Views are found eagerly when the holder is built, and each cast throws if the layout holds a
     * different view type under that id.
     */
    val mSwitch = itemView.findViewById<View>(R.id.switch_toggle) as SwitchMaterial
    val mTxtHeader = itemView.findViewById<View>(R.id.txt_header) as TextView
    val mTxtSubHeader = itemView.findViewById<View>(R.id.txt_sub_title) as TextView
    val mTxtWarning = itemView.findViewById<View>(R.id.txt_warning) as TextView
    val mTxtPendingAddress = itemView.findViewById<View>(R.id.txt_pending_address) as TextView
    val mTxtCurrentAddress = itemView.findViewById<View>(R.id.txt_current_address) as TextView
    val mImgPencil = itemView.findViewById<View>(R.id.img_pencil) as ImageView
    private var mItemAdapterListener: ItemAdapterListener? = null

    companion object {
        const val EMPTY = ""
    }

    /**
     * The nullness of each argument decides whether its line is visible. Text is assigned even
     * when it is null, which clears stale text left by a recycled row.
     */
    fun setAddressDetails(warning: String?, pendingAddress: String?, currentAddress: String?) {
        mTxtWarning.visibility = if (warning != null) View.VISIBLE else View.GONE
        mTxtWarning.text = warning
        mTxtPendingAddress.visibility = if (pendingAddress != null) View.VISIBLE else View.GONE
        mTxtPendingAddress.text = pendingAddress
        mTxtCurrentAddress.visibility = if (currentAddress != null) View.VISIBLE else View.GONE
        mTxtCurrentAddress.text = currentAddress
    }

    fun setContent(accountName: String, bsbAccountNumber: String, showSwitch: Boolean, itemAdapterListener: ItemAdapterListener) {
        mItemAdapterListener = itemAdapterListener
        mTxtHeader.text = accountName
        mTxtSubHeader.text = bsbAccountNumber
        if (showSwitch) {
            mSwitch.visibility = View.VISIBLE
            mImgPencil.visibility = View.GONE
            // Clearing the row listener stops a click handler from an earlier pencil-mode bind
            // from firing on a switch row.
            itemView.setOnClickListener(null)
        } else {
            mSwitch.visibility = View.GONE
            mImgPencil.setImageResource(R.drawable.ic_pencil)
            mImgPencil.visibility = View.VISIBLE
            itemView.setOnClickListener {
                mItemAdapterListener?.get()?.onClick(adapterPosition)
            }
        }
    }

    /**
     * If get() returns null, the flip stands without being checked. A target that is not a
     * FlagChecker, or a check that returns false, reverts the flip.
     */
    private val mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        mItemAdapterListener?.get()?.let { item ->
            if (item is FlagChecker) {
                // For example, if the user turns the switch on and check(true, position) returns
                // false, setSwitch(false) restores the off state without running this listener
                // again.
                if (item.check(isChecked, adapterPosition)) {
                    // Change accepted
                } else {
                    // Set original state back
                    setSwitch(!isChecked)
                }
            } else {
                // Fallback - Set original state back
                setSwitch(!isChecked)
            }
        }
    }

    /**
     * Detaching the listener before setting isChecked keeps programmatic changes from reaching the
     * FlagChecker, and keeps a reverted flip from recursing back into the listener.
     */
    fun setSwitch(checked: Boolean) {
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = checked
        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener)
    }
}
