/*
 * Binds one budget row of the dashboard summary, where consecutive rows together form one rounded
 * card. setContent uses the item's first and last flags to decide whether the title row, the See
 * More row and the top and bottom spacers appear, and which mode the card gets, then hands the
 * figures to the budget bar. Click handlers are attached only when the adapter listener is
 * present. On each tap the listener is resolved again through getEffectiveListener, so a wrapping
 * ItemAdapterSource forwards to its inner listener. Positions sent to the expand and menu
 * callbacks come from getEffectivePosition.
 */
package au.com.valrevan.budget.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ItemAdapterSource
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import app.views.MenuClickListener
import au.com.afg.R
import au.com.valrevan.budget.view.item.BudgetSummaryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.widget.BudgetBar
import au.com.valrevan.widget.CustomRoundCardView
import butterknife.BindView
import butterknife.ButterKnife

class BudgetSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<BudgetSummaryItem>(inflater, R.layout.dashboard_budget_summary, parent) {

    /**
     * These lateinit views are assigned by ButterKnife.bind in init, so they are ready before any
     * setContent call.
     */
    @BindView(R.id.budget_bar) lateinit var mBudgetBar: BudgetBar
    @BindView(R.id.txt_modify_budgets) lateinit var mViewModifyBudgets: TextView
    @BindView(R.id.txt_sub_title) lateinit var mTxtSubTitle: TextView
    @BindView(R.id.img_menu) lateinit var mImgMenu: ImageView
    @BindView(R.id.btn_see_more) lateinit var mImgSeeMore: ImageView
    @BindView(R.id.see_more) lateinit var mLayoutSeeMore: FrameLayout
    @BindView(R.id.layout_title) lateinit var mLayoutTitle: LinearLayout

    @BindView(R.id.space_budget_top) lateinit var spaceTop: View
    @BindView(R.id.space_budget_bottom) lateinit var spaceBottom: View
    @BindView(R.id.cardview) lateinit var cardView: CustomRoundCardView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(budgetSummaryItem: BudgetSummaryItem, itemAdapterListener: ItemAdapterListener) {
        val item = budgetSummaryItem.item
        val dayOfTheMonth = budgetSummaryItem.dayOfMonth
        val daysInTheMonth = budgetSummaryItem.totalDaysInMonth

        // Title row only shown on first cell
        if (budgetSummaryItem.isFirstItem) {
            mLayoutTitle.visibility = View.VISIBLE
            // Example: title "Spending" and subTitle "Monthly" give "Spending - Monthly".
            val subtitle = budgetSummaryItem.title + " - " + budgetSummaryItem.subTitle
            mTxtSubTitle.text = subtitle
        } else {
            mLayoutTitle.visibility = View.GONE
        }

        mImgMenu.visibility = if (budgetSummaryItem.shouldShowMenu) View.VISIBLE else View.GONE

        // See More cell only shown on last cell
        if(budgetSummaryItem.isLastItem){
            mLayoutSeeMore.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the See More row's height when the buttons are
            // hidden.
            mImgSeeMore.visibility = if(budgetSummaryItem.isShowButtons) View.VISIBLE else View.INVISIBLE
        }else{
            mLayoutSeeMore.visibility = View.GONE
        }

        // Calculate and modify size for first/middle/last items of rounded card
        if(budgetSummaryItem.isFirstItem && budgetSummaryItem.isLastItem){
            spaceTop.setVisibleIf(true)
            spaceBottom.setVisibleIf(true)
            cardView.setMode(1)
        }
        else if(budgetSummaryItem.isFirstItem){
            spaceTop.setVisibleIf(true)
            spaceBottom.setVisibleIf(false)
            cardView.setMode(2)
        } else if(budgetSummaryItem.isLastItem){
            spaceTop.setVisibleIf(false)
            spaceBottom.setVisibleIf(true)
            cardView.setMode(3)
        } else{
            spaceTop.setVisibleIf(false)
            spaceBottom.setVisibleIf(false)
            cardView.setMode(4)
        }

        // The chevron points up while expanded and down while collapsed, matching the toggle that
        // a tap requests.
        mImgSeeMore.setImageResource(
                if (budgetSummaryItem.isBudgetsExpanded)
                    R.drawable.ic_one_ui_chevron_up_24
                else
                    R.drawable.ic_one_ui_chevron_down_24)
        // The last-row flag is passed to the bar as well.
        mBudgetBar.bind(item, dayOfTheMonth, daysInTheMonth, budgetSummaryItem.isLastItem)
        // With no listener, the click handlers are cleared and binding stops here.
        val listener = itemAdapterListener.get() ?: run {
            // Clearing matters because holders are recycled, and a handler left from an earlier
            // bind would fire with that row's item.
            mImgSeeMore.setOnClickListener(null)
            mViewModifyBudgets.setOnClickListener(null)
            mBudgetBar.setOnClickListener(null)
            mImgMenu.setOnClickListener(null)
            return
        }

        mImgSeeMore.setOnClickListener {
            val effectiveItemListener = getEffectiveListener(itemAdapterListener)
            if (effectiveItemListener is OnItemClickDashboardItem.ExpandListener) {
                // This requests the opposite of the state captured at bind, e.g. a collapsed item
                // asks for expanded = true.
                effectiveItemListener.onClickExpand(getEffectivePosition(listener), !budgetSummaryItem.isBudgetsExpanded)
            }
        }

        mViewModifyBudgets.setOnClickListener {
            (getEffectiveListener(itemAdapterListener) as? BudgetSummaryListener)?.onClickModifyBudget()
        }

        mBudgetBar.setOnClickListener {
            // This callback reports the tapped budget's label rather than a position.
            val listener = getEffectiveListener(itemAdapterListener) as? BudgetSummaryListener
            listener?.onClickBudgetSummary(budgetSummaryItem.item.label)
        }

        mImgMenu.setOnClickListener {
            (getEffectiveListener(itemAdapterListener) as? MenuClickListener)?.onClickMenu(getEffectivePosition(listener))
        }
    }

    // Resolves the wrapped listener when the listener is an ItemAdapterSource
    private fun getEffectiveListener(listener: ItemAdapterListener): OnItemClickDashboardItem? {
        val originalListener = listener.get()
        // If an ItemAdapterSource holds no inner listener, null comes back and the callers' safe
        // casts make the tap do nothing.
        return when (originalListener) {
            is ItemAdapterSource -> originalListener.getItemListener()?.get()
            else -> originalListener
        }
    }

    /**
     * This receives the listener captured at bind time. For an ItemAdapterSource the reported
     * position is that source's itemCount; otherwise it is this holder's adapterPosition, read
     * when the tap happens.
     */
    private fun getEffectivePosition(listener: OnItemClickDashboardItem): Int {
        return when (listener) {
            is ItemAdapterSource -> listener.itemCount
            else -> adapterPosition
        }
    }

    /**
     * These callbacks fire only when the resolved listener implements this interface.
     */
    interface BudgetSummaryListener {
        fun onClickModifyBudget()
        fun onClickBudgetSummary(label: String)
    }
}
