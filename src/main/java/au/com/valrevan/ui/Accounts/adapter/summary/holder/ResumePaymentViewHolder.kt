/*
 * Binds a ResumePaymentItem into the resume-payment card. setContent writes the template's
 * description and formatted amount, then wires the resume and cancel buttons. Both buttons go
 * through the same ItemAdapterListener and cast its current target to ResumePaymentListener at tap
 * time.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.ResumePaymentItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Dashboard card for a payment that was started and not finished, with resume and cancel actions.
 */
class ResumePaymentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ResumePaymentItem>(inflater, R.layout.list_item_resume_payment, parent) {

    /**
     * The card's two button callbacks; they carry no item or position, so the receiver gets no
     * detail of which payment was tapped.
     */
    interface ResumePaymentListener {
        fun onClickResume()
        fun onClickCancelResume()
    }

    private val txtDescription: TextView = itemView.findViewById(R.id.txt_resume_payment_description)
    private val txtAmount: TextView = itemView.findViewById(R.id.txt_resume_payment_amount)
    private val btnResume: View = itemView.findViewById(R.id.btn_resume_payment)
    private val btnCancel: View = itemView.findViewById(R.id.btn_cancel_resume_payment)

    /**
     * The listener is read at click time; a click is dropped unless it is a ResumePaymentListener.
     */
    fun setContent(item: ResumePaymentItem, itemAdapterListener: ItemAdapterListener) {
        val template = item.item
        txtDescription.text = template.description
        // A null amount sets null text, which leaves the amount field blank instead of formatting
        // a zero.
        txtAmount.text = template.amount?.let { FormatUtils.formatCurrency(it) }
        btnResume.setOnClickListener {
            (itemAdapterListener.get() as? ResumePaymentListener)?.onClickResume()
        }
        btnCancel.setOnClickListener {
            (itemAdapterListener.get() as? ResumePaymentListener)?.onClickCancelResume()
        }
    }
}
