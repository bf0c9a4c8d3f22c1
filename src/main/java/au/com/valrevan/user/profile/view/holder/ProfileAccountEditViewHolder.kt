/*
 * Binds an account row with an optional name header, the account number, optional warning, address
 * and email lines, and a pencil icon whose drawable shows whether the row is editable. setContent
 * stores the listener that the row click set up in setEditable reads later, and it always hides
 * the icon view.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.recycler.BaseViewHolder

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.ProfileAccountEditItem

import resources.R

class ProfileAccountEditViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ProfileAccountEditItem>(inflater, R.layout.item_profile_account_edit, parent) {

    val mTxtHeader = itemView.findViewById<View>(R.id.txt_header) as TextView
    val mIcon = itemView.findViewById<View>(R.id.img_icon) as ImageView
    val mTxtSubHeader = itemView.findViewById<View>(R.id.txt_sub_title) as TextView
    val mTxtWarning = itemView.findViewById<View>(R.id.txt_warning) as TextView
    val mTxtCurrentAddress = itemView.findViewById<View>(R.id.txt_current_address) as TextView
    val txtEmail = itemView.findViewById<View>(R.id.txt_email) as TextView
    val mImgPencil = itemView.findViewById<View>(R.id.img_pencil) as ImageView
    private var mItemAdapterListener: ItemAdapterListener? = null

    fun setAddressDetails(warning: String?, currentAddress: String?) {
        mTxtWarning.visibility = if (warning != null) View.VISIBLE else View.GONE
        mTxtWarning.text = warning
        mTxtCurrentAddress.visibility = if (currentAddress != null) View.VISIBLE else View.GONE
        mTxtCurrentAddress.text = currentAddress
    }

    /**
     * A null or blank name, such as "   ", hides the header with GONE. Any other name shows the
     * header again, undoing a hide left by an earlier bind of this recycled holder.
     */
    fun setContent(accountName: String?, bsbAccountNumber: String, itemAdapterListener: ItemAdapterListener) {
        mItemAdapterListener = itemAdapterListener
        if (accountName == null || accountName.isBlank()) {
            mTxtHeader.visibility = View.GONE
        } else {
            mTxtHeader.text = accountName
            mTxtHeader.visibility = View.VISIBLE
        }
        mTxtSubHeader.text = bsbAccountNumber
        mIcon.visibility = View.GONE
    }

    /**
     * The row gets a click listener whether or not it is editable, because isEditable only picks
     * the pencil drawable. The click does nothing until setContent has stored a listener whose
     * get() is non-null.
     */
    fun setEditable(isEditable: Boolean) {
        itemView.setOnClickListener {
            mItemAdapterListener?.get()?.onClick(adapterPosition)
        }
        mImgPencil.setImageResource(if (isEditable) R.drawable.ic_pencil_editable else R.drawable.ic_pencil)
        mImgPencil.visibility = View.VISIBLE
    }

    /**
     * Only null hides the email line; any non-null value is shown as given.
     */
    fun setEmail(email: String?) {
        txtEmail.visibility = if (email != null) View.VISIBLE else View.GONE
        txtEmail.text = email
    }
}
