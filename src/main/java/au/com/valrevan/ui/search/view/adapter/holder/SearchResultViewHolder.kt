/*
 * Shows a SearchResultItem's formatted text in a row and forwards clicks on the row to the
 * adapter's listener when that listener is a ResultClickListener.
 */
package au.com.valrevan.ui.search.view.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.search.model.item.SearchResultItem
import app.recycler.BaseViewHolder
import butterknife.BindView
import butterknife.ButterKnife

class SearchResultViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SearchResultItem>(inflater, R.layout.search_result_item, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        // Binds txt from the inflated row, so this must run before setContent reads txt.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(searchResultItem: SearchResultItem, itemAdapterListener: ItemAdapterListener) {
        txt.text = searchResultItem.format()
        // Each bind replaces the row's click listener. The listener is fetched at click time, and
        // the click is dropped if it isn't a ResultClickListener.
        itemView.setOnClickListener {
            itemAdapterListener.get().let {
                (it as? ResultClickListener)?.onItemClicked(searchResultItem)
            }
        }
    }

    interface ResultClickListener {
        fun onItemClicked(item: BaseItem<*, *>)
    }
}
