/*
 * Shows one PayID payee row and reports a tap to the adapter's current listener when it implements
 * OnPayIdSelectedListener. A tap first marks the select button as chosen, then after 300 ms hands
 * over the payee's original data, so the selected state is visible before the listener acts.
 */
package au.com.valrevan.payeev2.view.holder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.orEmpty
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payeev2.view.item.SelectPayIdItem
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.widget.SelectFabView
import butterknife.BindView
import butterknife.ButterKnife

class SelectPayIdViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<SelectPayIdItem>(inflater, R.layout.list_item_select_pay_id, parent) {

    interface OnPayIdSelectedListener {

        fun onPayIdSelected(payee: Payee)
    }

    /**
     * Delayed callbacks run on the thread that created this holder.
     */
    private val handler = Handler()

    @BindView(R.id.layout_content)
    lateinit var viewContent: View

    @BindView(R.id.txt_pay_id_name)
    lateinit var txtPayIdName: TextView

    @BindView(R.id.txt_pay_id)
    lateinit var txtPayId: TextView

    @BindView(R.id.txt_pay_id_type)
    lateinit var txtPayIdType: TextView

    @BindView(R.id.fab_select)
    lateinit var viewSelect: SelectFabView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(selectPayIdItem: SelectPayIdItem, itemAdapterListener: ItemAdapterListener) {
        val payee = selectPayIdItem.item

        txtPayIdName.text = payee.payIdName.orEmpty()
        txtPayId.text = payee.payId.orEmpty()
        // Unlike the name and id, the type text is set as is, without orEmpty.
        txtPayIdType.text = payee.payIdPrintType

        viewContent.setOnClickListener {
            val listener: OnItemClickDashboardItem? = itemAdapterListener.get()
            // If the listener does not implement this interface, a tap does nothing, not even the
            // selected state.
            if (listener is OnPayIdSelectedListener) {
                viewSelect.setStateSelected(true)
                // The callback uses the item captured at bind time, so a row rebound within the
                // 300 ms still reports the earlier payee.
                handler.postDelayed({ listener.onPayIdSelected(selectPayIdItem.item.originalData) }, 300)
            }
        }
    }
}
