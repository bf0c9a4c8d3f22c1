/*
 * Shows spending details for one selected category: its header, a comparison with a second
 * period's figure, and charts of the top sub-category and top merchant. onCreate reads the chosen
 * Node and the current Stats from the launching intent, then attaches the injected presenter and
 * fills the header. loadContent asks the presenter for stats keyed on the first segment of the
 * node's label. showStatistics receives a Stats, compares its figure with the selected node's sum,
 * and decides which sections are visible. Views exist only after inflateContent binds them through
 * ButterKnife.
 */
package au.com.valrevan.ui.spendingtrends.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.view.BaseView
import au.com.valrevan.widget.charts.categories.CategoryChartView
import base.BaseFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common2.StatsChartHelper
import app.common.MoneyFormatter
import app.email.view.UpdateEmailView
import injection.ActivityModule
import injection.DaggerActivityComponent
import app.stats.SpendStatsPresenter
import app.util.FormatUtils
import app.util.getAppComponent
import java.math.BigDecimal
import javax.inject.Inject

class SpendingTrendsActivity : BaseFragment(), UpdateEmailView, BaseView {

    @BindView(R.id.layout_details)
    lateinit var mLayoutDetails: LinearLayout

    @BindView(R.id.layout_top_merchant)
    lateinit var mLayoutTopMerchants: LinearLayout

    @BindView(R.id.layout_top_spends)
    lateinit var mLayoutTopSpends: LinearLayout

    @BindView(R.id.layout_top_sub_category)
    lateinit var mLayoutTopSubCategory: LinearLayout

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.pie_chart_top_merchant)
    lateinit var mTopMerchant: CategoryChartView

    @BindView(R.id.pie_chart_top_sub_category)
    lateinit var mTopSubCategory: CategoryChartView

    @BindView(R.id.txt_amount_this_month)
    lateinit var mTxtAmountThisMonth: TextView

    @BindView(R.id.txt_comparison)
    lateinit var mTxtComparison: TextView

    @BindView(R.id.txt_previous_30_days)
    lateinit var mTxtPrevious30Days: TextView

    @BindView(R.id.txt_search_all)
    lateinit var mTxtSearchAll: TextView

    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: TextView

    @BindView(R.id.txt_top_merchant)
    lateinit var mTxtTopMerchant: TextView

    @BindView(R.id.txt_top_merchant_amount)
    lateinit var mTxtTopMerchantAmount: TextView

    @BindView(R.id.txt_top_sub_cat_amount)
    lateinit var mTxtTopSubCatAmount: TextView

    @BindView(R.id.txt_top_sub_category)
    lateinit var mTxtTopSubCategory: TextView

    @Inject
    lateinit var mSpendingTrendsPresenter: SpendStatsPresenter

    /**
     * Assigned in onCreate from the "stats" extra; sub-category counts and filtering in
     * showStatistics read it, not the Stats passed to that method.
     */
    private lateinit var currentMonthStats: Stats

    private lateinit var selectedNode: Node

    /**
     * Overwritten by every setupCategoryChart call, so after showStatistics it holds the merchant
     * aggregate whenever the merchant chart was drawn.
     */
    private var topLevelNode: Node? = null

    private fun setupCategoryChart(chart: CategoryChartView, subCategories: List<Node>,
                                   categoryLabelView: TextView, subCatAmountView: TextView, position: Int) {
        // The reference node is computed from each chart's own entries
        topLevelNode = StatsChartHelper.aggregateNodes(subCategories)
        // Turns the nullable field into a non-null local; requireNotNull throws
        // IllegalArgumentException if the helper returned null.
        val aggregateNode = requireNotNull(topLevelNode)

        // Both lists are indexed by position below, so position must be a valid index into
        // subCategories.
        val startAngles = StatsChartHelper.startAngles(subCategories, aggregateNode)
        val percentages = StatsChartHelper.percentages(subCategories, aggregateNode)

        chart.visibility = View.VISIBLE
        chart.resetAngles()
        // One slice is drawn: its percentage, the sum formatted by MoneyFormatter, the percentage
        // text with "%" added, its start angle and its selected flag.
        chart.update(percentages[position],
                MoneyFormatter.formatMoney(subCategories[position].sum, true, true, true).first,
                percentages[position].toString() + "%", startAngles[position], subCategories[position].isSelected, null)
        categoryLabelView.text = subCategories[0].label
        subCatAmountView.text = FormatUtils.formatCurrency(subCategories[position].sum)
    }

    /**
     * Prepends "$" to the value formatted with two decimals in the default locale; a BigDecimal
     * rounds half up, so 12.345 gives "$12.35" and 39.5 gives "$39.50".
     */
    private fun formatAmount(amount: BigDecimal): String {
        var formattedAmount = "$"
        formattedAmount += String.format("%.2f", amount)
        return formattedAmount
    }

    fun updateHeader() {
        // SRC_IN keeps the spinner's shape but replaces its colour with the debt colour.
        mProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(this, R.color.debt), PorterDuff.Mode.SRC_IN)

        // The selected node's label is placed into several format strings; updateHeader reads
        // selectedNode, so it can only run after onCreate has assigned it.
        mTxtSearchAll.text = resources.getString(R.string.search_all_category_transactions, selectedNode.label)


        mTxtTitle.text = resources.getString(R.string.spending_trends_title, selectedNode.label)
        mTxtAmountThisMonth.text = resources.getString(R.string.spending_trends_amount_this_month,
                FormatUtils.formatCurrency(selectedNode.sum))
    }

    private fun injectDependencies() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent(this))
                .module(ActivityModule())
                .build().inject(this)
    }

    override fun showProgress() {
        mProgressBar.visibility = View.GONE
    }

    override fun onNavigationClick() {
        navigateBack()
    }

    override fun showStatistics(stats: Stats) {
        mLayoutTopSpends.visibility = View.VISIBLE
        // A null lookup means there is no matching figure, which sends control to the outer else
        // branch; the !! throws if the passed Stats carries no stats.
        val previousMonth = StatsChartHelper.amountForLabel(selectedNode.label, stats.stats!!.categoriesSpent)
        // Top spend compared
        if (previousMonth != null) {
            // We spent less this month
            if (selectedNode.sum < previousMonth) {
                // Example: previousMonth 120.00 and sum 80.50 give a difference of 39.50, shown as
                // "$39.50" in the down-from-last-month text.
                val difference = previousMonth.subtract(selectedNode.sum)
                val formattedAmount = formatAmount(difference)
                val previousSpend = resources.getString(R.string.spending_down_from_last_month, formattedAmount)

                @Suppress("DEPRECATION")
                mTxtComparison.text = Html.fromHtml(previousSpend)

                @Suppress("DEPRECATION")
                mTxtPrevious30Days.text = Html.fromHtml(resources
                        .getString(R.string.previous_30_days_spent, formatAmount(previousMonth)))
            } else if (selectedNode.sum > previousMonth) {
                // Mirror of the branch above: sum 150 against 100 gives "$50.00" in the
                // up-from-last-month text.
                val difference = selectedNode.sum.subtract(previousMonth)
                val formattedAmount = formatAmount(difference)

                @Suppress("DEPRECATION")
                mTxtComparison.text = Html.fromHtml(resources
                        .getString(R.string.spending_up_from_last_month, formattedAmount))

                @Suppress("DEPRECATION")
                mTxtPrevious30Days.text = Html.fromHtml(resources
                        .getString(R.string.previous_30_days_spent, formatAmount(previousMonth)))
            } else {
                // We spent the same amount of money last month
                mTxtPrevious30Days.visibility = View.GONE

                @Suppress("DEPRECATION")
                mTxtComparison.text = Html.fromHtml(resources.getString(R.string.same_as_previous_30_days))
            }
        } else {
            // With no earlier figure, the whole current sum is reported as the increase.
            @Suppress("DEPRECATION")
            mTxtComparison.text = Html.fromHtml(resources.getString(R.string.spending_up_from_last_month, formatAmount(selectedNode.sum)))
            // The count picks the wording: 0 hides the line, 1 uses the singular string, and any
            // other value is passed into the plural string.
            var transactionCount = StatsChartHelper.sumForLabel(selectedNode.label, currentMonthStats.stats!!.unGroupedCategories)
            if (transactionCount == 0)
                mTxtPrevious30Days.visibility = View.GONE
            else if (transactionCount != 1)
                mTxtPrevious30Days.text = Html.fromHtml(resources
                        .getString(R.string.spent_in_transactions, transactionCount))
            else {
                @Suppress("DEPRECATION")
                mTxtPrevious30Days.text = Html.fromHtml(resources.getString(R.string.spent_in_single_transaction))
            }
        }

        // Top subcategories for this month
        val filteredSubcategories = StatsChartHelper.filterSubcategories(
                currentMonthStats.stats!!.unGroupedCategories, selectedNode.label)
        if (filteredSubcategories.isNotEmpty()) {
            mLayoutTopSubCategory.visibility = View.VISIBLE
            // Position 0 draws the first filtered entry.
            setupCategoryChart(mTopSubCategory, filteredSubcategories, mTxtTopSubCategory, mTxtTopSubCatAmount, 0)
        } else
            mLayoutTopSubCategory.visibility = View.GONE

        // Top merchant
        val merchants = stats.stats?.merchants

        // The merchant section is shown only when a first merchant with a non-empty label exists.
        if (merchants == null || merchants.isEmpty() || merchants[0].label.isNullOrEmpty())
            mLayoutTopMerchants.visibility = View.GONE
        else {
            mLayoutTopMerchants.visibility = View.VISIBLE
            setupCategoryChart(mTopMerchant, merchants, mTxtTopMerchant, mTxtTopMerchantAmount,
                    0)
        }

        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the details block appears only when at least one chart section is on screen.
        mLayoutDetails.visibility = when {
            mLayoutTopSubCategory.isShown || mLayoutTopMerchants.isShown -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun startIntent(intent: Intent) {
        activityLauncher.startActivity(this, intent)
    }

    override fun closeScreen() {
        onBackPressed()
    }

    override fun dismissDialog() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so mSpendingTrendsPresenter is assigned before any
        // creation step reads it; onAttach below already uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // The keys match those written by createIntent; an "as" cast of a missing extra throws
        // rather than yielding null.
        selectedNode = intent.extras?.getSerializable("node") as Node
        currentMonthStats = intent.extras?.getSerializable("stats") as Stats
        // Attaching after the extras are read means any presenter callback already finds
        // selectedNode and currentMonthStats set.
        mSpendingTrendsPresenter.onAttach(this)
        updateHeader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy keeps the presenter from calling back into this screen
        // once it is destroyed.
        mSpendingTrendsPresenter.onDetach()
    }

    override fun inflateContent(viewStubContent: ViewStub) {
        // A ViewStub loses its parent once inflated, so layout assignment and binding happen only
        // on the first call; later calls just make it visible.
        if (viewStubContent.parent != null) {
            viewStubContent.layoutResource = R.layout.spending_trend
            ButterKnife.bind(this, viewStubContent.inflate())
        }
        viewStubContent.visibility = View.VISIBLE
    }

    override fun loadContent() {
        // Only the first segment of the label is sent, not the full label.
        mSpendingTrendsPresenter.loadSpendStats(StatsChartHelper.firstSegment(selectedNode.label))
    }

    override fun getContext() = this

    @OnClick(R.id.layout_actions)
    fun onClickLayoutActions() {
        // The !! throws if the selected node has no label.
        mSpendingTrendsPresenter.openSearch(selectedNode.label!!)
    }

    companion object {
        /**
         * Both objects go in as Serializable under the "stats" and "node" keys, which onCreate
         * reads back, so renaming either key must be done in both places.
         */
        fun createIntent(context: Context, stats: Stats, nodeSelected: Node): Intent {
            val intent = Intent(context, SpendingTrendsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("stats", stats)
            bundle.putSerializable("node", nodeSelected)
            intent.putExtras(bundle)
            return intent
        }
    }
}
