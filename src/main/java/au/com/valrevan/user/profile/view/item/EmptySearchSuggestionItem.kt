package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.EmptySearchSuggestionViewHolder

/**
 * List item for empty search suggestion.
 */
class EmptySearchSuggestionItem :
    BaseItem<String, EmptySearchSuggestionViewHolder>(EmptySearchSuggestionItem::class.java.simpleName) {
    /**
     * item is always this class's simple name, so every instance gets the same id. A list should
     * hold at most one of these rows.
     */
    override fun getId(): Long = item.hashCode().toLong()

    /**
     * Creates list item view holder.
     *
     * @param layoutInflater View inflater.
     * @param parent         View group for the view.
     * @return List item view holder.
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptySearchSuggestionViewHolder {
        return EmptySearchSuggestionViewHolder(layoutInflater, parent)
    }

    /**
     * Applies data to the given view holder.
     *
     * @param holder              List item view holder.
     * @param itemAdapterListener Item adapter listener.
     */
    override fun onBindViewHolder(
        holder: EmptySearchSuggestionViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        // Only the listener is bound; this row carries no data of its own.
        holder.setContent(itemAdapterListener)
    }
}
