/*
 * Fills a payment's title row from a PayeePaymentTitleItem and decides which optional parts show:
 * the PayID marker, the EFT line and the edit button. An edit tap goes to the adapter's listener
 * only if that listener implements PayeeTitleListener.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.PayeePaymentTitleItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import payee.PayeeMapper

/**
 * Title row of a payment to a payee: the payee's icon, name and details, and the EFT code when the
 * payee needs one. The edit button reaches a [PayeeTitleListener], for the CRN or else the EFT.
 */
class PayeePaymentTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<PayeePaymentTitleItem>(inflater, R.layout.payee_payment_title_item, parent) {

    /**
     * Implemented by the adapter's listener to receive edit taps; each tap calls at most one of
     * its two methods.
     */
    interface PayeeTitleListener {
        fun onClickEditCrn()
        fun onClickEditEft()
    }

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @BindView(R.id.txt_3)
    lateinit var mTxt3: TextView

    @BindView(R.id.payee_floating_action_button)
    lateinit var mPayeeFloatingActionButton: PayeeFloatingActionButton

    @BindView(R.id.img_edt)
    lateinit var viewEdit: View

    @BindView(R.id.img_pay_id)
    lateinit var imgPayId: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: PayeePaymentTitleItem, itemAdapterListener: ItemAdapterListener) {
        val payee = PayeeMapper().toPayee(item.toPayee)
        mPayeeFloatingActionButton.setContent(payee)
        mTxt1.text = payee.effectiveAccountName
        // Payment type "npp" selects the PayID text and shows the PayID marker; any other type
        // shows the BSB and account number and hides the marker.
        val isPayId = payee.paymentType == "npp"
        mTxt2.text = if (isPayId) payee.payId else payee.formatBsbAccountNumber()
        imgPayId.visibility = if (isPayId) View.VISIBLE else View.GONE
        // The EFT line shows when a code is required even if none is set yet: requiresEftCode true
        // with eftCode null shows an empty line.
        val showEft = item.requiresEftCode || !item.eftCode.isNullOrEmpty()
        mTxt3.text = item.eftCode.orEmpty()
        mTxt3.visibility = if (showEft) View.VISIBLE else View.GONE
        val showEdit = item.showCrnEditButton || item.showEftEditButton
        viewEdit.visibility = if (showEdit) View.VISIBLE else View.GONE
        // The handler is cleared when the button is hidden, so a recycled row keeps no old
        // handler; the item is captured anew on each bind.
        viewEdit.setOnClickListener(if (showEdit) View.OnClickListener {
            val listener = itemAdapterListener.get() as? PayeeTitleListener
            // With both flags set, the CRN edit wins. A listener that is null or is not a
            // PayeeTitleListener receives nothing.
            if (item.showCrnEditButton) listener?.onClickEditCrn() else listener?.onClickEditEft()
        } else null)
    }
}
