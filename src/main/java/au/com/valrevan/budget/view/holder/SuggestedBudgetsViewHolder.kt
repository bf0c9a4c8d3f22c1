/*
 * Shows a horizontally scrolling list of suggested budgets, with a menu icon and an add-budget
 * link, and forwards taps to whatever object the ItemAdapterListener's get() returns. setContent
 * stores that listener and builds a new SuggestedBudgetsAdapter with this holder as its
 * ProposedBudgetListener, then gives it the item's suggestions. A picked suggestion and the add
 * link both reach the host only if it implements AddBudgetListener. The menu icon reaches the host
 * only if it implements MenuClickListener.
 */
package au.com.valrevan.budget.view.holder

import app.listener.Bindable
import app.recycler.BaseViewHolder
import app.view2.SwipeableItemHolder
import app.views.MenuClickListener

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R
import au.com.valrevan.budget.adapter.SuggestedBudgetsAdapter
import au.com.valrevan.budget.view.item.SuggestedBudgetsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.stats.model.Node

import butterknife.BindView
import butterknife.ButterKnife

class SuggestedBudgetsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SuggestedBudgetsItem>(inflater, R.layout.dashboard_proposed_budgets, parent),
    SuggestedBudgetsAdapter.ProposedBudgetListener, Bindable, SwipeableItemHolder {

    @BindView(R.id.recycler_view_budget_suggestions)
    lateinit var mRecyclerViewSuggestions: RecyclerView

    @BindView(R.id.txt_add_custom_budgets)
    lateinit var mTxtAddCustomBudgets: TextView

    @BindView(R.id.img_menu)
    lateinit var mImgMenu: ImageView

    private var mProposedBudgetsAdapter: SuggestedBudgetsAdapter? = null

    private var mItemAdapterListener: ItemAdapterListener? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The adapter calls this with the tapped suggestion. The as? cast means nothing happens if the
     * host is not an AddBudgetListener.
     */
    override fun onSelectProposedBudget(node: Node?) {
        (mItemAdapterListener?.get() as? AddBudgetListener)?.onClickAddBudget(node)
    }

    fun setContent(proposedBudgetsItem: SuggestedBudgetsItem, itemAdapterListener: ItemAdapterListener) {
        mItemAdapterListener = itemAdapterListener
        val horizontalLayoutManager = LinearLayoutManager(mRecyclerViewSuggestions.context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerViewSuggestions.layoutManager = horizontalLayoutManager
        // A fresh adapter is built on every bind, so a recycled holder drops the previous item's
        // suggestions.
        mProposedBudgetsAdapter = SuggestedBudgetsAdapter(this)
        mRecyclerViewSuggestions.adapter = mProposedBudgetsAdapter
        mRecyclerViewSuggestions.setHasFixedSize(true)
        mProposedBudgetsAdapter?.setSuggestions(proposedBudgetsItem.item)

        mImgMenu.setOnClickListener {
            (mItemAdapterListener?.get() as? MenuClickListener)?.onClickMenu(adapterPosition)
        }

        mTxtAddCustomBudgets.setOnClickListener {
            (mItemAdapterListener?.get() as? AddBudgetListener)?.onClickAddBudget(null)
        }
    }

    /**
     * The host implements this to receive add-budget taps. node is the chosen suggestion, or null
     * when the tap came from the add link.
     */
    interface AddBudgetListener {
        fun onClickAddBudget(node: Node?)
    }
}
