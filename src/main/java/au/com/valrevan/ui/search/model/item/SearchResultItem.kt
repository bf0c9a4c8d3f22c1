/*
 * Models one search-result row of category and sub-category, builds its text with matching search
 * words in bold, and creates and binds a SearchResultViewHolder for it.
 */
package au.com.valrevan.ui.search.model.item

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.search.view.adapter.holder.SearchResultViewHolder
import java.util.Locale

class SearchResultItem(
        val category: String,
        val subCategory: String,
        search: String)
    : BaseItem<String, SearchResultViewHolder>(search) {

    companion object {
        private const val SPACE = " "
    }

    /**
     * Bolds the first match of each space-separated word of item, found case-insensitively. For
     * example, "Food, Groceries" with item "gro" matches at index 6 of the lowercase copy, so
     * characters 6 to 9, "Gro", are bolded.
     */
    fun format(): SpannableString {
        val text = "$category, $subCategory"
        val textN = text.lowercase(Locale.getDefault())
        val spans = SpannableString(text)
        // dropLastWhile removes only trailing empty pieces, so an empty piece from a double space
        // matches at index 0 and gets a zero-length span.
        item.split(SPACE)
                .dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()
                .forEach {
                    val word = it.lowercase(Locale.getDefault())
                    if (textN.contains(word)) {
                        textN.indexOf(word).let { start ->
                            spans.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, 0)
                        }
                    }
                }
        return spans
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SearchResultViewHolder {
        return SearchResultViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
