/*
 * Binds one country row in a selectable list. The row shows the flag text and the display name,
 * with highlighted ranges, and the selection state. A tap reports the row's adapter position to
 * the adapter's listener. The views are looked up once, when the holder is built.
 */
package au.com.valrevan.banking.trip.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.CountryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.SelectFabView

class CountryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CountryItem>(inflater, R.layout.list_selectable_country_item, parent) {

    private val txtFlag: TextView = itemView.findViewById(R.id.txt_flag)
    private val txtKey: TextView = itemView.findViewById(R.id.txt_country_name)
    private val viewSelect: SelectFabView = itemView.findViewById(R.id.fab_select)

    fun setContent(item: CountryItem, itemAdapterListener: ItemAdapterListener) {
        // Each bind builds a new SpannableString, so spans from an earlier bind of this recycled
        // holder never carry over.
        val highlightedName = SpannableString(item.item.countryDetails.displayName)
        // Each pair is a start and an end index into the name, with the end excluded; for example,
        // (0,3) on "Australia" highlights "Aus". Each pair must lie within the name's length with
        // start ≤ end, or setSpan throws.
        item.positionToHighLight.forEach { pair ->
            highlightedName.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(itemView.context, R.color.search_country_txt_bg)),
                pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        txtKey.text = highlightedName
        txtFlag.text = item.item.countryDetails.flagEmoji
        viewSelect.setStateSelected(item.item.isSelected)
        itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it can be RecyclerView.NO_POSITION (-1)
            // while the row is being removed.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }

}
