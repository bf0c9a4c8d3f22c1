/*
 * Renders one selectable search result: the name with a background highlight over each matched
 * range, a tick when selected, and a click that reports the row's position to the adapter
 * listener. Each bind rebuilds the text and replaces the click listener, so a recycled row keeps
 * nothing from its previous item.
 */
package au.com.valrevan.picker.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.picker.view.item.SearchSelectItem
import app.recycler.BaseViewHolder
import res.AlertResources
import res.R

internal class SearchSelectViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<SearchSelectItem>(
    inflater,
    R.layout.item_search_select,
    parent
) {

    private val txtKey = itemView.findViewById<TextView>(R.id.selectable_item_name)
    private val imgTick = itemView.findViewById<ImageView>(R.id.selectable_item_tick)

    fun setContent(item: SearchSelectItem, itemAdapterListener: ItemAdapterListener) {

        // A new BackgroundColorSpan is made per range because setting the same span object again
        // would move it instead of adding a second highlight; for the name Australia and range (0,
        // 3), Aus gets the color.
        val highlightedName = SpannableString(item.selectItem.name).apply {
            item.positionToHighLight.forEach {
                val bgColorSpan = BackgroundColorSpan(
                    ContextCompat.getColor(itemView.context, AlertResources.search_highlight)
                )
                // first and second become the span start and end; out-of-range offsets make setSpan
                // throw, and exclusive-exclusive keeps the span from growing over text inserted at
                // its edges.
                this.setSpan(bgColorSpan, it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        txtKey.text = highlightedName

        // Anything but true hides the tick with GONE, so it takes no layout space.
        imgTick.visibility = when (item.selectItem.selected) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // adapterPosition is read when the click happens, not at bind time, so it follows later
        // moves; when get() returns null the click is dropped.
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
