/*
 * Lists supplier products with two row layouts. getItemViewType gives CustomSupplierProduct one
 * view type and every other product the preset type, and onCreateViewHolder builds the matching
 * holder. onBindViewHolder casts the product back and passes it the selection flag, the listener,
 * the badge flags and the text scale. setProducts replaces the whole list together with its
 * display settings, and setSelectedPosition moves the highlight; both redraw every row. Rows bound
 * before setListener is called get a null listener, because each bind hands over whatever value is
 * held at that moment.
 */
package au.com.valrevan.marketplace.catalogue.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.PreSetSupplierProduct
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import java.math.BigDecimal

class SupplierProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SupplierProductListener {
        fun onAmountChanged(position: Int, amount: BigDecimal)
        fun onClear()
    }

    companion object {

        private const val CUSTOM_VIEW_TYPE = 1
        private const val PRESET_VIEW_TYPE = 2
    }

    private val products = mutableListOf<SupplierProduct>()
    private var listener: SupplierProductListener? = null
    /**
     * Index of the highlighted row. It starts at 0, so the first product shows as selected until
     * setSelectedPosition changes it. An index outside the list highlights no row.
     */
    private var selectedPosition = 0
    /**
     * Stays 0 until the first setProducts call supplies the caller's scale.
     */
    private var textScale = 0f
    private var showBadge = false
    private var showPresetBadge = false

    override fun getItemCount(): Int = products.size

    /**
     * Any product that is not a CustomSupplierProduct must be a PreSetSupplierProduct, because
     * onBindViewHolder casts every preset-type row to that class.
     */
    override fun getItemViewType(position: Int): Int =
        when (products[position]) {
            is CustomSupplierProduct -> CUSTOM_VIEW_TYPE
            else -> PRESET_VIEW_TYPE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CustomSupplierProductViewHolder -> {
                holder.setContent(
                    products[position] as CustomSupplierProduct,
                    position == selectedPosition,
                    listener,
                    showBadge,
                    textScale
                )
            }
            is PresetSupplierProductViewHolder -> {
                holder.setContent(
                    products[position] as PreSetSupplierProduct,
                    position == selectedPosition,
                    listener,
                    showBadge,
                    showPresetBadge,
                    textScale
                )
            }
            else -> throw IllegalStateException("${holder.javaClass} not supported")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            CUSTOM_VIEW_TYPE -> CustomSupplierProductViewHolder(parent)
            PRESET_VIEW_TYPE -> PresetSupplierProductViewHolder(parent)
            else -> throw IllegalStateException("$viewType not supported")
        }

    /**
     * Holders that implement Recyclable are told through their own onViewRecycled when
     * RecyclerView reclaims the row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Recyclable) {
            holder.onViewRecycled()
        }
    }

    fun setListener(listener: SupplierProductListener) {
        this.listener = listener
    }

    fun setProducts(products: List<SupplierProduct>, showBadge: Boolean, showPresetBadge: Boolean, textScale: Float) {
        this.products.clear()
        this.products.addAll(products)
        this.showBadge = showBadge
        this.textScale = textScale
        this.showPresetBadge = showPresetBadge
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
