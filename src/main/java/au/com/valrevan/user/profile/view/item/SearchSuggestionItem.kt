/*
 * Wraps a search suggestion id with an optional label and the boolean isPoBoxOnHomeAddress.
 * searchId returns the base item value, and on bind the holder receives the whole item together
 * with the listener.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.SearchSuggestionViewHolder

class SearchSuggestionItem(id: String, val label: String?, val isPoBoxOnHomeAddress: Boolean) : BaseItem<String, SearchSuggestionViewHolder>(id) {
    val searchId: String
        get() = this.item

    /**
     * Appends the decimal text of the item's hash to the fully qualified class name, then hashes
     * that string. For an item hash of 42 the hashed string ends in 42. The id depends only on the
     * item, not on the label or the flag.
     */
    override fun getId(): Long = (SearchSuggestionItem::class.java.name + this.item.hashCode()).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = SearchSuggestionViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSuggestionItem) return false
        if (!super.equals(other)) return false

        if (label != other.label) return false
        if (isPoBoxOnHomeAddress != other.isPoBoxOnHomeAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + isPoBoxOnHomeAddress.hashCode()
        return result
    }
}
