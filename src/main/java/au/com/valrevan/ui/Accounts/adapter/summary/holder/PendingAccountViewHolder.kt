/*
 * Binds a PendingAccountItem into the pending account row. setContent copies the wrapped data's
 * account name, picks one of two state strings, and shows or hides the divider and cancel button
 * from flags on that data. Both click handlers read the adapter listener when the tap happens
 * rather than when the row is bound.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.PendingAccountItem

/**
 * Row holder for an account application still in progress: its name, its state, its cancel button
 * and a divider.
 */
class PendingAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<PendingAccountItem>(inflater, R.layout.summary_row_pending_account, parent) {

    private val txtName: TextView = itemView.findViewById(R.id.txt_pending_account_name)
    private val txtStatus: TextView = itemView.findViewById(R.id.txt_pending_account_status)
    private val divider: View = itemView.findViewById(R.id.view_pending_account_divider)
    private val btnCancel: View = itemView.findViewById(R.id.btn_pending_account_cancel)

    /**
     * Call this on each bind: every view and both click handlers are reset here from the item, so
     * a recycled row shows nothing left over from the account it showed before.
     */
    fun setContent(item: PendingAccountItem, listener: ItemAdapterListener) {
        val data = item.item
        txtName.text = data.account.name
        // isPendingApproval() true picks the awaiting-approval text; any other state shows the
        // in-progress text.
        txtStatus.setText(
            if (data.account.isPendingApproval()) R.string.pending_account_awaiting_approval
            else R.string.pending_account_in_progress
        )
        divider.visibility = if (data.isShowDivider) View.VISIBLE else View.GONE
        // adapterPosition is read at tap time, so a row that has moved since binding reports where
        // it is now; if listener.get() returns null, the tap is dropped.
        itemView.setOnClickListener { listener.get()?.onClick(it, adapterPosition) }
        // Only the primary applicant of an application awaiting approval may cancel it.
        btnCancel.visibility = if (data.enableSwipeFunction) View.VISIBLE else View.GONE
        // Only a listener that is an AccountSummaryListener receives the cancel tap, and it gets
        // the account bound by this call.
        btnCancel.setOnClickListener { (listener.get() as? AccountSummaryListener)?.onCancelClicked(data.account) }
    }
}
