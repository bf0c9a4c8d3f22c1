/*
 * Shows one flat list that mixes category rows and sub-category rows, with one view type for each,
 * and reports taps to a CategoryListener as the tapped item's value. The caller replaces the whole
 * list through update. The adapter keeps no selection state of its own: every row is styled on
 * each bind from the item's isSelected flag, and for sub-categories also from isWaiting. The
 * item's class picks the view type, and the view type picks the holder. Each holder fills its
 * fields through its ViewBinding class in its init block.
 */
package au.com.valrevan.ui.transaction.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.ui.transaction.view.holder.CategoryItem
import au.com.valrevan.ui.transaction.view.holder.UpdateCategoryItem
import au.com.valrevan.ui.transaction.view.holder.UpdateSubCategoryItem
import butterknife.BindView
import butterknife.ButterKnife
import app.util.getThemeColor

class CategorySubCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until the first call to update, so the list starts with no rows.
     */
    private var items: List<CategoryItem> = ArrayList()

    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: CategoryListener? = null

    interface CategoryListener {

        fun onCategorySelected(category: String?)
        fun onSubCategorySelected(subCategory: String?)
    }

    /**
     * Keeps the given list as it is and redraws every row, with no diffing.
     */
    fun update(items: List<CategoryItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on the item's class. Any other CategoryItem subtype throws
        // here, before a holder is created.
        val item = items[position]
        return when (item) {
            is UpdateCategoryItem -> TYPE_CATEGORY
            is UpdateSubCategoryItem -> TYPE_SUB_CATEGORY
            else -> throw IllegalArgumentException("Not supported the type ${item::class.java}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CategoryViewHolder -> {
                holder.mTxtCategory.text = item.getValue()

                // Both branches set both the background and the text colour, because a recycled
                // holder still carries the styling of the row it showed before.
                if (item.isSelected()) {
                    holder.mTxtCategory.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.bg_1
                        )
                    )

                    holder.mTxtCategory.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.generic_action
                        )
                    )
                } else {
                    holder.mTxtCategory.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.bg
                        )
                    )

                    holder.mTxtCategory.setTextColor(
                        holder.itemView.context.getThemeColor(R.attr.one_ui_primary)
                    )
                }

                // Set again on every bind, which replaces the listener left over from the holder's
                // earlier position.
                holder.itemView.setOnClickListener {
                    bindCategoryClick(item, it)
                }
            }

            is SubCategoryViewHolder -> {
                // This cast holds because the holder type came from getItemViewType for the same
                // position.
                val categoryItem = item as UpdateSubCategoryItem
                holder.mTxtSubCategory.text = categoryItem.getValue()

                // Waiting takes priority over selected: an item that is both shows the dots and
                // hides the tick.
                if (categoryItem.isWaiting) {
                    holder.mTxtSubCategory.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.generic_action
                        )
                    )

                    holder.mImgTick.visibility = View.GONE
                    holder.mViewDots.visibility = View.VISIBLE
                } else if (item.isSelected()) {
                    holder.mTxtSubCategory.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.generic_action
                        )
                    )

                    holder.mImgTick.visibility = View.VISIBLE
                    holder.mViewDots.visibility = View.GONE
                } else {
                    holder.mTxtSubCategory.setTextColor(
                        holder.itemView.context.getThemeColor(R.attr.one_ui_primary)
                    )

                    holder.mImgTick.visibility = View.GONE
                    holder.mViewDots.visibility = View.GONE
                }

                // The click is reported as the item's value, so the listener never sees the item
                // itself.
                holder.itemView.setOnClickListener {
                    bindSubCategoryClick(item, it)
                }
            }

            else -> throw IllegalArgumentException("${holder::class.java.simpleName} case not handled")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row.
            TYPE_CATEGORY -> CategoryViewHolder(
                inflater,
                parent
            )
            TYPE_SUB_CATEGORY -> SubCategoryViewHolder(
                inflater,
                parent
            )
            else -> throw IllegalArgumentException("$viewType not handled")
        }
    }

    private fun bindCategoryClick(item: CategoryItem, view: View) {
        listener?.onCategorySelected(item.getValue())
    }

    private fun bindSubCategoryClick(item: CategoryItem, view: View) {
        listener?.onSubCategorySelected(item.getValue())
    }

    class CategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_category, parent, false)) {

        @BindView(R.id.txt_category)
        lateinit var mTxtCategory: TextView

        init {
            // Fills the lateinit fields at once; without this, the first access in
            // onBindViewHolder would throw.
            CategoryViewHolder_ViewBinding(this, itemView)
        }
    }

    class SubCategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_sub_category, parent, false)) {

        @BindView(R.id.txt_sub_category)
        lateinit var mTxtSubCategory: TextView

        @BindView(R.id.img_tick)
        lateinit var mImgTick: ImageView

        @BindView(R.id.layout_root)
        lateinit var mLayoutRoot: RelativeLayout

        @BindView(R.id.view_dots)
        lateinit var mViewDots: View

        init {
            SubCategoryViewHolder_ViewBinding(this, itemView)
        }
    }

    companion object {

        /**
         * These values only need to differ from each other, because getItemViewType and
         * onCreateViewHolder map between them.
         */
        private const val TYPE_CATEGORY = 0
        private const val TYPE_SUB_CATEGORY = 1
    }
}
