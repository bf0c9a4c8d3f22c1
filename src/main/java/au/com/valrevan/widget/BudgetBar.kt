/*
 * Shows one budget row with a category icon, a category name and optional sub-category, the spent
 * and budgeted amounts, a progress bar of spending against the budget, and a dotted marker at the
 * balance-limit ratio. The constructor inflates the layout into this frame. The child views are
 * looked up lazily on first use, which happens in bind after inflation. bind is the only entry
 * point and sets the text, colour or visibility of each child on every call.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.accounts.formatAmountOrDefault
import app.budget.category.TransactionUtils
import app.summary.util.BudgetSummaryUtils
import app.summary.util.DecimalUtils
import au.com.afg.R
import au.com.valrevan.repository.budget.model.BudgetSummary
import butterknife.ButterKnife
import java.math.BigDecimal

class BudgetBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Each lookup runs once, on first access, and the first access happens inside bind, after
     * initView has inflated the layout.
     */
    private val imgCategory: ImageView by lazy { findViewById<ImageView>(R.id.img_category_icon) }
    private val txtCategory: TextView by lazy { findViewById<TextView>(R.id.txt_category_name) }
    private val txtSubCategory: TextView by lazy { findViewById<TextView>(R.id.txt_subcategory_name) }
    private val txtSpent: TextView by lazy { findViewById<TextView>(R.id.txt_spent_amount) }
    private val txtTotal: TextView by lazy { findViewById<TextView>(R.id.txt_budget_amount) }
    private val valrevanSeekBar: ValrevanSeekBar by lazy { findViewById<ValrevanSeekBar>(R.id.progress_bar) }
    private val verticalDottedLineView: VerticalDottedLineView by lazy { findViewById<VerticalDottedLineView>(R.id.vertical_line_view) }
    private val spaceView: View by lazy { findViewById<View>(R.id.space_view) }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_budget_bar, this)
        ButterKnife.bind(this)
    }

    fun bind(budget: BudgetSummary, spent: Int, balanceLimit: Int, headerVisible: Boolean) {
        // A label such as "Food:Groceries" gives category "Food" and sub-category "Groceries".
        // "A:B:C" shows only A and B. "Food:" splits to ["Food", ""], the trailing empty part is
        // dropped, and the sub-category line is shown blank.
        if (budget.label.contains(labelSeparator)) {
            val categoryNames = budget.label.split(labelSeparator.toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
            txtCategory.text = categoryNames.getOrElse(0) { "" }
            txtSubCategory.text = categoryNames.getOrElse(1) { "" }
            txtSubCategory.visibility = View.VISIBLE
        } else {
            txtCategory.text = budget.label
            txtSubCategory.visibility = View.GONE
        }

        val ZERO = BigDecimal.ZERO
        // A negative sum counts as spending, so a sum of -45 shows 45 spent. A zero or positive
        // sum shows 0 spent.
        val absSpent = if(budget.sum < ZERO) budget.sum.abs() else ZERO
        imgCategory.setImageResource(TransactionUtils.getCategoryId(budget.label))
        // The bar fraction is the spent amount over the budget amount, capped at 1. For example,
        // 150 spent of a 100 budget gives 1.5, which becomes 1, so the bar never overfills.
        var percentage = DecimalUtils.divideToFloat(absSpent, budget.budgetAmount.let(::BigDecimal))
        if(percentage > 1) percentage = 1F
        valrevanSeekBar.setProgress(percentage)
        // The limit ratio comes from the separate spent and balanceLimit arguments, not from the
        // budget sum used for the bar.
        val balanceLimitPercentage = BudgetSummaryUtils.ratio(spent, balanceLimit)

        // The crossed colour applies once spending reaches the whole budget. Below that, the
        // colour compares the bar fraction with the limit ratio. With a limit ratio of 0.5, 40 of
        // 100 gives the under-limit colour and 60 of 100 gives the over-limit colour.
        if(((percentage * 100).toInt()) >= 100) {
            valrevanSeekBar.setSecondaryProgressColor(R.color.budget_crossed)
        } else {
            if(percentage <= balanceLimitPercentage)
                valrevanSeekBar.setSecondaryProgressColor(R.color.budget_under_limit)
            else
                valrevanSeekBar.setSecondaryProgressColor(R.color.budget_over_limit)
        }

        // Amounts are formatted without a currency symbol.
        txtSpent.text = "${absSpent.formatAmountOrDefault(showSymbol = false)} spent"
        txtTotal.text = "of ${budget.budgetAmount.let(::BigDecimal).formatAmountOrDefault(showSymbol = false)} budget"

        verticalDottedLineView.visibility = View.VISIBLE
        verticalDottedLineView.setHeaderVisible(headerVisible)
        verticalDottedLineView.setContent(balanceLimitPercentage)

        // The spacer takes the header's place: it is shown only when the header is hidden.
        spaceView.visibility = if(headerVisible) View.GONE else View.VISIBLE
    }
    companion object {
        /**
         * The separator is also used as a regex in split. The character has no special regex
         * meaning.
         */
        private val labelSeparator: String = ":"
    }
}
