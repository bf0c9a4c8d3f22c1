/*
 * Binds the plain-text layout on each setContent call and writes the given string into its text
 * view.
 */
package au.com.valrevan.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.item.PlainTextItem
import databinding.ListItemPlainTextBinding
import app.recycler.BaseViewHolder
import res.R

class PlainTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<PlainTextItem>(inflater, R.layout.list_item_plain_text, parent) {
    private lateinit var binding: ListItemPlainTextBinding
    fun setContent(item: String, itemAdapterListener: ItemAdapterListener) {
        // The binding is created here rather than in init, so the field may be read only after
        // setContent has run once.
        binding = ListItemPlainTextBinding.bind(itemView)
        // An empty string clears whatever text the view already holds.
        if (item.isNotEmpty()) {
            binding.txtPlainText.text = item
        } else {
            binding.txtPlainText.text = ""
        }
    }
}
