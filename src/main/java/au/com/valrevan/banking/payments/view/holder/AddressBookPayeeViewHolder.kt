/*
 * Binds one address-book payee row in a recycler list. It shows the payee's name, the formatted
 * account and an icon button styled from the item, and offers three tap targets. Edit and delete
 * sit behind a swipe panel, and tapping the row body selects the payee. Each tap fetches the
 * current listener from ItemAdapterListener at click time and casts it to
 * AddressBookPayeeClickListener, so a listener of any other type makes the tap do nothing.
 */
package au.com.valrevan.banking.payments.view.holder

import app.accounts.AccountFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.AddressBookPayeeItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.PayeeFloatingActionButton
import com.daimajia.swipe.SwipeLayout
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class AddressBookPayeeViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<AddressBookPayeeItem>(inflater, R.layout.item_address_book_row_payee, parent) {
    /**
     * Each view is looked up on first use and then cached for the holder's lifetime, so rebinding
     * a recycled row reuses the same references.
     */
    private val txtPayeeName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_payee_name) }
    private val txtPayeeAccount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_payee_account) }
    private val layoutPayee: RelativeLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.layout_payee) }
    private val layoutFab: PayeeFloatingActionButton by lazy { itemView.findViewById<PayeeFloatingActionButton>(R.id.payee_floating_action_button) }
    private val swipeLayout: SwipeLayout by lazy { itemView.findViewById<SwipeLayout>(R.id.swipe) }
    private val layoutEdit: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_edit) }
    private val layoutDelete: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_delete) }
    private val imgPayId: View by lazy { itemView.findViewById<View>(R.id.img_pay_id) }
    private val divider: View by lazy { itemView.findViewById<View>(R.id.view_divider) }

    /**
     * Runs on every bind, so click listeners are replaced rather than added, and the image
     * visibility is set on both branches; this leaves none of the previous payee's state on a
     * reused row.
     */
    fun setContent(item: AddressBookPayeeItem.AddressBookPayeeData, itemAdapterListener: ItemAdapterListener) {
        val payee = item.payee
        divider.setVisibleIf(item.showDivider)
        txtPayeeName.text = payee.effectiveAccountName
        txtPayeeAccount.text = AccountFormatter.formatPayable(payee)
        layoutFab.setContent(payee)
        layoutFab.setSize(item.iconSize)
        layoutFab.setBgColor(item.iconColor)
        layoutFab.setElevation(item.iconElevation)
        layoutFab.setInitialsStyleAttr(item.initialsStyleAttr)

        layoutEdit.setOnClickListener {
            // Closes the revealed swipe panel before dispatching, so the row is back at rest when
            // the listener reacts.
            swipeLayout.close(true, false)
            (itemAdapterListener.get() as? AddressBookPayeeClickListener)?.onClickEditPayee(payee)
        }
        layoutDelete.setOnClickListener {
            swipeLayout.close(true, false)
            (itemAdapterListener.get() as? AddressBookPayeeClickListener)?.onClickDeletePayee(payee)
        }
        layoutPayee.setOnClickListener {
            (itemAdapterListener.get() as? AddressBookPayeeClickListener)?.onClickPayee(payee, layoutFab, item.tag)
        }

        // The image shows only when paymentType is exactly the lowercase string "npp". Any other
        // value, including null, hides it with GONE.
        if ("npp" == payee.paymentType) {
            imgPayId.visibility = View.VISIBLE
        } else {
            imgPayId.visibility = View.GONE
        }
    }

    interface AddressBookPayeeClickListener {
        fun onClickEditPayee(payee: Payee)
        fun onClickDeletePayee(payee: Payee)
        fun onClickPayee(payable: Payable, view: View, tag2: String)
    }
}
