package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.DalraVanItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Dashboard card that starts the DalraVan flow.
 */
class DalraVanViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DalraVanItem>(inflater, R.layout.list_item_dalravan, parent) {

    interface DalraVanListener {
        fun onClickStartDalraVan()
    }

    private val btnStart: View = itemView.findViewById(R.id.btn_start_dalravan)

    /**
     * The listener is read at click time; a click is dropped unless it is a DalraVanListener.
     */
    fun setContent(itemAdapterListener: ItemAdapterListener) {
        btnStart.setOnClickListener {
            (itemAdapterListener.get() as? DalraVanListener)?.onClickStartDalraVan()
        }
    }
}
