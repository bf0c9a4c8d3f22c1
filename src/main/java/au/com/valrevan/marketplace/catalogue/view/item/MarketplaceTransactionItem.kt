/*
 * Wraps one MarketplaceTransaction as a list row that creates a MarketplaceTransactionViewHolder
 * and binds it by handing over this item and the adapter listener. Along with the transaction, the
 * item carries the expanded and swipe-to-reveal flags and the repository, time source and
 * analytics objects. The holder can reach all of these through the item it receives. Equality and
 * hashing extend the base class checks with both flags.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.MarketplaceTransactionViewHolder
import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction

import app.marketplace.MarketplaceRepository
import app.time.TimeSource
import analytics.AnalyticsTracker

class MarketplaceTransactionItem(
    marketplaceTransaction: MarketplaceTransaction,
    var isExpanded: Boolean,
    val canSwipeToReveal: Boolean,
    val marketplaceRepository: MarketplaceRepository,
    val kronosRepository: TimeSource,
    val analytics: AnalyticsTracker,
) : BaseItem<MarketplaceTransaction, MarketplaceTransactionViewHolder>(
    marketplaceTransaction
) {

    /**
     * Combines item.id and item.orderRefNum with + and hashes the result, so the id stays within
     * Int range before widening to Long, and distinct transactions can share an id.
     */
    override fun getId(): Long =
        (item.id + item.orderRefNum).hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MarketplaceTransactionViewHolder =
        MarketplaceTransactionViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: MarketplaceTransactionViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketplaceTransactionItem) return false
        if (!super.equals(other)) return false

        // isExpanded is a var, so flipping it on the same item changes both its equals result and
        // its hashCode.
        if (isExpanded != other.isExpanded) return false
        if (canSwipeToReveal != other.canSwipeToReveal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + canSwipeToReveal.hashCode()
        return result
    }
}
