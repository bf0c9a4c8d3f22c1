/*
 * Binds a row whose only behaviour is a call-us button. Tapping it reports this holder's adapter
 * position to whatever ItemAdapterListener.get() returns, and does nothing if that is null.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.recycler.BaseViewHolder

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.EmptySearchSuggestionItem

import resources.R

class EmptySearchSuggestionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<EmptySearchSuggestionItem>(inflater, R.layout.item_empty_search_suggestion, parent) {

    private val btnCallUs: View by lazy { itemView.findViewById<View>(R.id.btn_call_us) }

    /**
     * adapterPosition is read when the tap happens, not when the row is bound.
     */
    fun setContent(itemAdapterListener: ItemAdapterListener) = btnCallUs.setOnClickListener {
        itemAdapterListener.get()?.onClick(adapterPosition)
    }
}
