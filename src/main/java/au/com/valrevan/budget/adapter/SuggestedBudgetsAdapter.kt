/*
 * Shows at most ten budget suggestions as horizontal rows, each with a category icon, category and
 * subcategory names, a formatted sum and a create button. setSuggestions replaces the held list
 * and redraws it, and onBindViewHolder fills the row at each position from its Node. A tap on a
 * row's create button hands that Node to the listener given to the constructor. Recycled holders
 * that implement Recyclable are told when they are recycled.
 */
package au.com.valrevan.budget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.stats.model.Node

import butterknife.BindView
import butterknife.ButterKnife

import app.budget.category.TransactionUtils
import app.util.FormatUtils.formatCurrencyAffixed

import java.math.BigDecimal

class SuggestedBudgetsAdapter(private var listener: SuggestedBudgetsAdapter.ProposedBudgetListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mProposedBudgetsList = arrayListOf<Node>()

    override fun getItemCount(): Int = mProposedBudgetsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates HorizontalBudgetViewHolder, so every holder this
        // adapter creates passes this check.
        if (holder is HorizontalBudgetViewHolder)
            holder.setContent(mProposedBudgetsList[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            HorizontalBudgetViewHolder(parent)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? Recyclable)?.onViewRecycled()
    }

    fun setSuggestions(suggestions: List<Node>) {
        mProposedBudgetsList.clear()
        // Keeps only the first ten items: 14 suggestions bind indexes 0–9, while 3 suggestions
        // bind all three. addAll copies the items, so the held list is separate from the caller's
        // list.
        val list = suggestions.subList(0, Math.min(suggestions.size, 10))
        mProposedBudgetsList.addAll(list)
        notifyDataSetChanged()
    }

    class HorizontalBudgetViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_proposed_budget, parent, false)) {
        @BindView(R.id.txt_category)
        lateinit var mTxtCategory: TextView

        @BindView(R.id.img_category)
        lateinit var mImgCategory: ImageView

        @BindView(R.id.txt_sub_title)
        lateinit var mTxtSubTitle: TextView

        @BindView(R.id.txt_sub_category)
        lateinit var mTxtSubCategory: TextView

        @BindView(R.id.txt_create_budgets)
        lateinit var mTxtCreateBudget: TextView

        init {
            // Fills the @BindView fields from itemView; setContent needs this to have run first.
            ButterKnife.bind(this, itemView)
        }

        fun setContent(node: Node, listener: ProposedBudgetListener?) {
            val thisCat = TransactionUtils.getCategoryId(node.label)
            mImgCategory.setImageResource(thisCat)

            mTxtSubCategory.text = node.subCategory
            mTxtCategory.text = node.category

            // toLong drops any fraction in sum before formatting, so only whole amounts are shown.
            mTxtSubTitle.text = formatCurrencyAffixed(BigDecimal(node.sum.toLong()), false)

            // Each bind replaces the button's previous click handler. With a null listener, a tap
            // does nothing.
            mTxtCreateBudget.setOnClickListener {
                listener?.onSelectProposedBudget(node)
            }
        }

    }

    interface ProposedBudgetListener {
        fun onSelectProposedBudget(node: Node?)
    }
}
