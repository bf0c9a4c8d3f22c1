/*
 * Fills one contact row with a name, a details line built from a phone number and an email, and an
 * avatar that shows either a photo or initials. ButterKnife binds the views when the holder is
 * created, so setContent can be called on each bind. A tap is passed on only when the object
 * returned by the adapter listener implements OnContactClickListener.
 */
package au.com.valrevan.payeev2.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.contacts.Contact
import app.recycler.BaseViewHolder
import app.text.isBlankText
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payeev2.view.adapter.ContactItem
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import support.CollectionUtils

class ContactViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<ContactItem>(
        inflater,
        R.layout.contact_row,
        parent
) {

    @BindView(R.id.layout_fab)
    lateinit var layoutFab: PayeeFloatingActionButton
    @BindView(R.id.txt_details)
    lateinit var txtDetails: TextView
    @BindView(R.id.txt_name)
    lateinit var txtName: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    interface OnContactClickListener {
        fun onContactClicked(contact: Contact)
    }

    fun setContent(
        item: ContactItem,
        itemAdapterListener: ItemAdapterListener
    ) {

        val contact = item.item

        // The primary value wins; the other emails and numbers are consulted only when it is null,
        // and a blank primary is kept as is.
        val email = contact.primaryEmail ?: CollectionUtils.firstOrNull(contact.otherEmails)
        val phoneNumber = contact.primaryPhoneNumber ?: CollectionUtils.firstOrNull(contact.otherPhoneNumbers)

        txtName.text = contact.name

        // A usable phone plus a usable email gives the combined contact_details string. A usable
        // phone alone shows just the phone. With no usable phone the email is shown, even if it is
        // null or blank.
        when {
            (phoneNumber != null && !isBlankText(phoneNumber)) -> {
                if (email != null && !isBlankText(email)) {
                    txtDetails.text = txtDetails.resources.getString(R.string.contact_details, phoneNumber, email)
                } else {
                    txtDetails.text = phoneNumber
                }
            }
            else -> txtDetails.text = email
        }
        // A null or blank photo URI falls back to initials made from the name.
        if (contact.photoUri != null && !isBlankText(contact.photoUri)) {
            layoutFab.setImageUri(contact.photoUri)
        } else {
            layoutFab.setInitials(contact.name)
        }

        // The as? cast yields null when the listener's object lacks OnContactClickListener, and
        // the tap is then ignored.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? OnContactClickListener)?.onContactClicked(contact)
        }
    }
}
