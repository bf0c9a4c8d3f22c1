/*
 * Wraps an Article as a list row. The row creates a TravelArticleViewHolder and, on bind, passes
 * both itself and the adapter listener to the holder.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.TravelArticleViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.trip.model.Article

class TravelArticleItem(article: Article) : BaseItem<Article, TravelArticleViewHolder>(article) {
    override fun onBindViewHolder(holder: TravelArticleViewHolder, itemAdapterListener: ItemAdapterListener) {
        // Forwarding the listener lets the holder send interactions with the article back to the
        // adapter's owner.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TravelArticleViewHolder {
        return TravelArticleViewHolder(layoutInflater, parent)
    }
}
