/*
 * Shows one address book payee row: the payee's effective name, its account formatted by
 * AccountFormatter, and the payee passed to the floating action button view. It also wires three
 * click targets to a PayeeActionListener. The init block binds every view with ButterKnife, so the
 * lateinit fields are ready before setContent runs. Each click fetches the listener from
 * ItemAdapterListener when the tap happens, not at bind time, and does nothing unless it is a
 * PayeeActionListener.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.accounts.AccountFormatter
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.item.AddressBookPayeeItem
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import com.daimajia.swipe.SwipeLayout

class AddressBookPayeeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AddressBookPayeeItem>(inflater, R.layout.address_book_row_payee, parent) {

    @BindView(R.id.layout_payee)
    lateinit var mLayoutPayee: RelativeLayout

    @BindView(R.id.txt_payee_name)
    lateinit var mTxtPayeeName: TextView

    @BindView(R.id.txt_payee_account)
    lateinit var mTxtPayeeAccount: TextView

    @BindView(R.id.layout_edit)
    lateinit var mLayoutEdit: LinearLayout

    @BindView(R.id.layout_delete)
    lateinit var mLayoutDelete: LinearLayout

    @BindView(R.id.payee_floating_action_button)
    lateinit var mLayoutFab: PayeeFloatingActionButton

    @BindView(R.id.swipe)
    lateinit var mSwipeLayout: SwipeLayout

    @BindView(R.id.img_pay_id)
    lateinit var imgPayId: View

    init {
        // Fills each @BindView field from itemView, and reading any of those lateinit fields
        // before this line would throw.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: AddressBookPayeeItem, itemAdapterListener: ItemAdapterListener) {
        // Every click lambda below captures this payee, and each bind replaces the listeners, so a
        // recycled row reports the payee it now shows.
        val payee = item.item
        mTxtPayeeName.text = payee.effectiveAccountName
        mTxtPayeeAccount.text = AccountFormatter.formatPayable(payee)

        mLayoutFab.setContent(payee)

        // Edit and delete both call close(true, false) on the swipe layout before the listener is
        // notified.
        mLayoutEdit.setOnClickListener {
            // The row closes even when no listener is found or it has another type.
            mSwipeLayout.close(true, false)
            val listener = itemAdapterListener.get()
            if (listener != null && listener is PayeeActionListener) {
                listener.onClickEditPayee(payee)
            }
        }

        mLayoutDelete.setOnClickListener {
            mSwipeLayout.close(true, false)
            val listener = itemAdapterListener.get()
            if (listener != null && listener is PayeeActionListener) {
                listener.onClickDeletePayee(payee)
            }
        }

        mLayoutPayee.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener != null && listener is PayeeActionListener) {
                // The fab view goes along with the payee and the item's tag, so the receiver gets
                // this row's button as well as its data.
                listener.onClickPayee(payee, mLayoutFab, item.tag)
            }

        }

        // Only an exact "npp" shows the image, and null or any other value hides it with GONE so
        // it takes no space. Both branches set visibility, so a recycled row never keeps the
        // previous payee's state.
        if ("npp" == payee.paymentType) {
            imgPayId.visibility = View.VISIBLE
        } else {
            imgPayId.visibility = View.GONE
        }

    }

    /**
     * A row tap passes the payee as a Payable plus the fab view and tag, while edit and delete
     * pass only the Payee.
     */
    interface PayeeActionListener {
        fun onClickPayee(payee: Payable, payableItem: View, tag: String)
        fun onClickEditPayee(payee: Payee)
        fun onClickDeletePayee(payee: Payee)
    }
}
