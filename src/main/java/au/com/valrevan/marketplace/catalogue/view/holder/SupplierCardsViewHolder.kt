/*
 * Binds a horizontal carousel of supplier products and keeps the item's selectedSupplier in step
 * with the adapter's highlighted position. Each bind sets a new layout manager, the holder's
 * single adapter, an item animator, a divider on first bind only, a card listener, and then the
 * products and selection. Card events copy the bound data with a new selectedSupplier, move the
 * highlight, scroll to it and notify the adapter listener if it implements onClickItem. The first
 * scroll to the selection is posted with a delay.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.adapter.SupplierProductAdapter
import au.com.valrevan.marketplace.catalogue.view.item.SupplierCardsItem
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import app.modules.InterpolatedItemAnimator
import java.math.BigDecimal
import app.recycler.BaseViewHolder

class SupplierCardsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SupplierCardsItem>(
        inflater, R.layout.list_item_marketplace_supplier_cards, parent) {

    companion object {
        private const val ANIMATION_DURATION_DELAY_SCROLL_MS = 150L
    }

    private val recyclerViewSuppliers: RecyclerView by lazy {
        itemView.findViewById<RecyclerView>(R.id.recyclerview_products)
    }

    /**
     * It is null until the first setContent and is replaced with a new manager on every bind.
     */
    var layoutManager: LinearLayoutManager? = null
        private set

    /**
     * A single adapter serves every bind of this holder, so setListener and setProducts replace
     * the earlier listener and products each time.
     */
    private val supplierAdapter = SupplierProductAdapter()

    interface onClickItem {
        fun onClickCustomSupplierCard()
        fun onClickSupplierCard(productValue: BigDecimal)
    }

    internal fun setContent(item: SupplierCardsItem, itemAdapterListener: ItemAdapterListener) {
        val data = item.data
        val manager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = manager
        recyclerViewSuppliers.layoutManager = manager
        recyclerViewSuppliers.adapter = supplierAdapter

        val itemAnimator: RecyclerView.ItemAnimator = InterpolatedItemAnimator(DecelerateInterpolator())
        itemAnimator.setRemoveDuration(250L)
        itemAnimator.setAddDuration(250L)
        itemAnimator.setChangeDuration(250L)
        recyclerViewSuppliers.itemAnimator = itemAnimator

        // Decorations stay on a recycled RecyclerView. Without this check, each rebind would stack
        // another divider.
        if (recyclerViewSuppliers.itemDecorationCount == 0) {
            val decoration = DividerItemDecoration(recyclerViewSuppliers.context, manager.getOrientation())
            ContextCompat.getDrawable(itemView.context, R.drawable.marketplace_accounts_divider)?.let { drawable ->
                decoration.setDrawable(drawable)
            }
            recyclerViewSuppliers.addItemDecoration(decoration)
        }

        supplierAdapter.setListener(object : SupplierProductAdapter.SupplierProductListener {

            override fun onClear() {

                // The list must hold a CustomSupplierProduct, or the !! throws. Both callbacks
                // copy from data captured at bind time, so each one changes only selectedSupplier
                // relative to that snapshot.
                val product = data.supplierProducts.find { it is CustomSupplierProduct }!!

                item.data = data.copy(selectedSupplier = product)
                val position = data.supplierProducts.indexOf(product)

                supplierAdapter.setSelectedPosition(position)
                recyclerViewSuppliers.smoothScrollToPosition(position)

                val listener = itemAdapterListener.get() as? onClickItem
                listener?.onClickCustomSupplierCard()
            }

            override fun onAmountChanged(position: Int, productValue: BigDecimal) {

                item.data = data.copy(selectedSupplier = data.supplierProducts[position])
                supplierAdapter.setSelectedPosition(position)

                // Here the clamp only maps a negative position to 0.
                recyclerViewSuppliers.smoothScrollToPosition(if (position > 0) position else 0)

                val listener = itemAdapterListener.get() as? onClickItem
                listener?.onClickSupplierCard(productValue)
            }
        })

        supplierAdapter.setProducts(
            data.supplierProducts, data.canPurchase, data.canRedeem, data.customerDiscount)

        // indexOf gives -1 when selectedSupplier is not in the list. The adapter receives -1
        // unchanged, and only the scroll below clamps it. For example, an absent supplier gives
        // setSelectedPosition(-1) and a scroll to 0.
        val position = data.supplierProducts.indexOf(data.selectedSupplier)

        supplierAdapter.setSelectedPosition(position)

        // The scroll runs ANIMATION_DURATION_DELAY_SCROLL_MS (150 ms) after setContent returns.
        recyclerViewSuppliers.postDelayed({
            // Clamp to 0 when the selected supplier is not in the list
            recyclerViewSuppliers.smoothScrollToPosition(if (position > 0) position else 0)
        }, ANIMATION_DURATION_DELAY_SCROLL_MS)
    }
}
