/*
 * Fills a receipt's title row. The payee DTO is mapped to a payee, which supplies the icon and two
 * text lines, while the EFT text and the status icon come from setContent's other arguments.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.PayeePaymentReceiptTitleItem
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import com.valrevan.service.api.payee.model.PayeeDto
import payee.PayeeMapper

/**
 * Title row of a payment receipt: the payee's icon, name and details, the EFT code when there is
 * one, and the status icon (pending, successful or failed).
 */
class PayeePaymentReceiptTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<PayeePaymentReceiptTitleItem>(inflater, R.layout.payee_payment_receipt_title_item, parent) {

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @BindView(R.id.txt_3)
    lateinit var mTxt3: TextView

    @BindView(R.id.payee_floating_action_button)
    lateinit var mPayeeFloatingActionButton: PayeeFloatingActionButton

    @BindView(R.id.img_status)
    lateinit var mStatusImage: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(toPayee: PayeeDto, isSuccessful: Boolean, isPaymentPending: Boolean, eft: String?) {
        // A new PayeeMapper is made on each bind.
        val payee = PayeeMapper().toPayee(toPayee)
        mPayeeFloatingActionButton.setContent(payee)
        mTxt1.text = payee.effectiveAccountName
        // Payees with payment type "npp" show their PayID; all others show the formatted BSB and
        // account number.
        mTxt2.text = if (payee.paymentType == "npp") payee.payId else payee.formatBsbAccountNumber()
        mTxt3.text = eft.orEmpty()
        // A null or empty eft hides the line; orEmpty keeps the text non-null either way.
        mTxt3.visibility = if (eft.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Failure wins over pending. isSuccessful false shows the error icon even when
        // isPaymentPending is true; true with pending shows the pending icon, and true without
        // pending shows success.
        mStatusImage.setImageResource(when {
            !isSuccessful -> R.drawable.ic_one_ui_status_error_32
            isPaymentPending -> R.drawable.ic_one_ui_status_pending_32
            else -> R.drawable.ic_one_ui_status_success_32
        })
    }
}
