/*
 * Binds one budget row that can be swiped to reveal edit and delete actions. setContent splits a
 * "category:subCategory" label across two text views, picks the category icon from the full label
 * and shows the amount without decimals. Taps on the row, on edit and on delete reach the adapter
 * listener only when it implements BudgetItemListener. Each tap passes the holder's adapter
 * position as read at tap time, and edit and delete first close the swipe.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.budget.category.TransactionUtils
import app.recycler.BaseViewHolder
import app.accounts.formatAmountOrDefault
import au.com.afg.budget.R
import au.com.valrevan.budget.view.item.BudgetItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.daimajia.swipe.SwipeLayout
import java.math.BigDecimal

class BudgetViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<BudgetItem>(inflater, R.layout.dashboard_budget, parent) {

    private var mImgCategory: ImageView
    private var mTxtCategory: TextView
    private var mTxtSubCategory: TextView
    private var mTxtBudgetAmount: TextView
    /**
     * This property is not private, unlike the other views, so it is reachable from outside the
     * holder.
     */
    var mSwipeLayout: SwipeLayout
    private var mLayoutEdit: LinearLayout
    private var mLayoutDelete: LinearLayout
    private var mLayoutBudget: LinearLayout

    init {

            // Each id is looked up once per holder. An id missing from dashboard_budget would make
            // construction fail, because the properties are non-null.
            mImgCategory = itemView.findViewById(R.id.img_category)
            mTxtCategory = itemView.findViewById(R.id.txt_category)
            mTxtSubCategory = itemView.findViewById(R.id.txt_sub_category)
            mTxtBudgetAmount = itemView.findViewById(R.id.txt_budget_amount)

            mSwipeLayout = itemView.findViewById(R.id.swipe)
            mLayoutEdit = itemView.findViewById(R.id.layout_edit)
            mLayoutDelete = itemView.findViewById(R.id.layout_delete)
            mLayoutBudget = itemView.findViewById(R.id.layout_budget)
    }

    fun setContent(budgetItem: BudgetItem, itemAdapterListener: ItemAdapterListener) {
        val budget = budgetItem.item

        // A label of the form "category:subCategory" is shown on two lines
        if (budget.label.contains(CATEGORY_SUB_CATEGORY_SEPARATOR)) {
            // Example: "Food:Groceries" gives ["Food", "Groceries"], while "Food:" gives ["Food",
            // ""], which is trimmed to ["Food"] so the sub-category line is shown empty. Segments
            // after the second are not displayed.
            val category = budget.label.split(CATEGORY_SUB_CATEGORY_SEPARATOR.toRegex())
            val segments = category.dropLastWhile { it.isEmpty() }
            // getOrElse supplies an empty string when fewer segments exist.
            val category1 = segments.getOrElse(0) { "" }
            val category2 = segments.getOrElse(1) { "" }
            mTxtCategory.text = category1
            mTxtSubCategory.text = category2
            mTxtSubCategory.visibility = View.VISIBLE
        } else {
            mTxtCategory.text = budget.label
            mTxtSubCategory.visibility = View.GONE
        }

        // The icon is chosen from the whole label, separator included.
        val categoryResId = TransactionUtils.getCategoryId(budget.label)
        mImgCategory.setImageResource(categoryResId)

        val amount = BigDecimal(budget.budgetAmount)
        mTxtBudgetAmount.text = formatAmountOrDefault(amount, showDecimals = false)

        // adapterPosition is read when the row is tapped, so it follows moves made after binding.
        mLayoutBudget.setOnClickListener {
            (itemAdapterListener.get() as? BudgetItemListener)?.onBudgetClick(adapterPosition)
        }
        // Edit reuses onBudgetClick, the same callback as tapping the row.
        mLayoutEdit.setOnClickListener {
            // The swipe is closed before dispatching, so the revealed actions are hidden whatever
            // the listener does next.
            mSwipeLayout.close(true, false)
            (itemAdapterListener.get() as? BudgetItemListener)?.onBudgetClick(adapterPosition)
        }
        mLayoutDelete.setOnClickListener {
            mSwipeLayout.close(true, false)
            (itemAdapterListener.get() as? BudgetItemListener)?.onDeleteClick(adapterPosition)
        }
    }

    interface BudgetItemListener {
        fun onDeleteClick(position: Int)
        fun onBudgetClick(position: Int)
    }

    companion object {
        /**
         * This value is also used as a regex, where ':' has no special meaning.
         */
        private const val CATEGORY_SUB_CATEGORY_SEPARATOR = ":"
    }
}
