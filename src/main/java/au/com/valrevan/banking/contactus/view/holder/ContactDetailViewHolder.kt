/*
 * Binds one contact detail row: a title, an email, Australian and overseas phone numbers and
 * opening hours. Each field and its icon are hidden when the value is null or empty. The views are
 * looked up once when the holder is built and reused on every bind, so setContent sets visibility
 * and text for each field every time. Phone numbers are built as spannable text with a suffix
 * tinted by a theme color. Taps on the email or a number hand that value to the listener's current
 * target when it is a StatusCallback.
 */
package au.com.valrevan.banking.contactus.view.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.afg.contactus.R
import au.com.valrevan.banking.contactus.view.item.ContactDetailItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import app.callbacks.StatusCallback
import app.recycler.BaseViewHolder
import app.util.getThemeColor
import app.util.setVisibleIf

class ContactDetailViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ContactDetailItem>(inflater, R.layout.layout_contact_detail, parent) {
    private val txtTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    private val txtEmail = itemView.findViewById<TextView>(R.id.textViewEmail)
    private val ivEmail = itemView.findViewById<ImageView>(R.id.imageViewEmail)
    private val txtPhoneAus = itemView.findViewById<TextView>(R.id.textViewPhoneAus)
    private val txtPhoneOverseas = itemView.findViewById<TextView>(R.id.textViewPhoneOverseas)
    private val ivPhone = itemView.findViewById<ImageView>(R.id.imageViewPhone)
    private val txtTime = itemView.findViewById<TextView>(R.id.textViewTime)
    private val ivTime = itemView.findViewById<ImageView>(R.id.imageViewTime)

    fun setContent(item: ContactDetailItem, itemAdapterListener: ItemAdapterListener) {
        // Shadows the parameter with the wrapped ContactDetail, so from here on item means the
        // data, not the row item.
        val item = item.item
        txtTitle.text = item.title
        arrayListOf(txtEmail, ivEmail).forEach {
            it.setVisibleIf(!item.email.isNullOrEmpty())
        }
        txtEmail.text = item.email

        txtEmail.setOnClickListener {
            item.email?.let {
                (itemAdapterListener.get() as? StatusCallback)?.showError(it)
            }
        }

        // The phone icon is shown when at least one number is available
        val hasPhone =
            !item.australiaPhoneNumber.isNullOrEmpty() || !item.overseasPhoneNumber.isNullOrEmpty()
        // Both number views start from the shared phone flag, and the checks below then hide
        // whichever number is missing. With only an overseas number, the Australian view ends
        // hidden while the phone icon stays.
        arrayListOf(txtPhoneAus, txtPhoneOverseas, ivPhone).forEach {
            it.setVisibleIf(hasPhone)
        }
        if (!item.australiaPhoneNumber.isNullOrEmpty()) {
            txtPhoneAus.setVisibleIf(true).also {
                // The suffix is appended only when present, coloured with the one_ui theme
                // attribute; without one the number is shown alone.
                SpannableStringBuilder(item.australiaPhoneNumber).apply {
                    item.australiaPhoneNumberSuffix?.let {
                        append(
                            it,
                            ForegroundColorSpan(itemView.context.getThemeColor(au.com.afg.R.attr.one_ui)),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }.also { txtPhoneAus.text = it }
            }
        } else {
            txtPhoneAus.setVisibleIf(false)
        }

        if (!item.australiaPhoneNumber.isNullOrEmpty()) {
            txtPhoneAus.setOnClickListener {
                item.australiaPhoneNumber?.let {
                    (itemAdapterListener.get() as? StatusCallback)?.showMessage(it)
                }
            }
        }

        txtPhoneOverseas.setVisibleIf(!item.overseasPhoneNumber.isNullOrEmpty())
        if (!item.overseasPhoneNumber.isNullOrEmpty()) {
            SpannableStringBuilder(item.overseasPhoneNumber).apply {
                // Unlike the Australian number, a missing overseas suffix falls back to a string
                // resource, so the overseas number always carries a tinted suffix.
                append(
                    item.overseasPhoneNumberSuffix
                        ?: itemView.resources.getString(R.string.contact_us_overseas_phone_number_suffix),
                    ForegroundColorSpan(itemView.context.getThemeColor(au.com.afg.R.attr.one_ui)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.also {
                txtPhoneOverseas.text = it
                txtPhoneOverseas.setOnClickListener {
                    item.overseasPhoneNumber?.let {
                        (itemAdapterListener.get() as? StatusCallback)?.showMessage(it)
                    }
                }
            }
        }

        arrayListOf(txtTime, ivTime).forEach {
            it.setVisibleIf(!item.openingHours.isNullOrEmpty())
        }
        txtTime.text = item.openingHours
    }
}
