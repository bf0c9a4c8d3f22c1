/*
 * Binds the two text views of a report-account row, copying their texts straight from the item.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.reports.view.item.ReportAccountItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import butterknife.BindView
import butterknife.ButterKnife

/**
 * The report's account: its name (txt1) above its BSB and account number (txt2).
 */
class ReportAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<ReportAccountItem>(inflater, R.layout.item_report_account, parent) {

    @BindView(R.id.txt1)
    lateinit var txt1: TextView

    @BindView(R.id.txt2)
    lateinit var txt2: TextView

    /**
     * ButterKnife fills the lateinit views here, so they are ready by the first setContent.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Both texts are overwritten on each call, so recycled rows carry nothing over.
     */
    fun setContent(item: ReportAccountItem, itemAdapterListener: ItemAdapterListener) {
        txt1.text = item.txt1
        txt2.text = item.txt2
    }
}
