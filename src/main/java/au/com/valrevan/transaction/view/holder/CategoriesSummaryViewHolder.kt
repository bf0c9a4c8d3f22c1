/*
 * Renders a dashboard card of up to six category donut charts and sends their clicks back to the
 * adapter's listener. setContent must run first. It stores the stats and listener and keeps at
 * most the first six spent categories. It then rebuilds the working chart, title and layout lists
 * from the six bound view arrays, hides every bound view, and shows and fills one slot per node.
 * onChartClicked and pieView read those working lists and mNodes, so they depend on the most
 * recent bind. Clicks on a chart, the actions row or the menu dots are forwarded only if the
 * listener's get() result implements the matching interface.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.CategoriesSummaryItem
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.widget.charts.categories.CategoryChartView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import app.view2.CardContent
import app.common2.StatsChartHelper
import app.views.MenuClickListener
import app.common.MoneyFormatter.formatMoney
import app.recycler.BaseViewHolder
import app.util.FormatUtils.formatCurrency
import app.util.toArrayList

class CategoriesSummaryViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<CategoriesSummaryItem>(inflater, R.layout.dashboard_row_categories_chart, parent),
    CardContent, CategoryChartView.OnChartClickedListener {

    /**
     * Six chart views in layout order: indexes 0 to 2 form the first row and 3 to 5 the second,
     * which matches MAX_SIZE.
     */
    @BindViews(R.id.viewDonutCategory1, R.id.viewDonutCategory2, R.id.viewDonutCategory3,
               R.id.viewDonutCategory4, R.id.viewDonutCategory5, R.id.viewDonutCategory6)
    lateinit var mPieChartsAbstractList: Array<CategoryChartView>

    @BindView(R.id.txtMenuDots)
    lateinit var mImgMenu: View
    @BindView(R.id.txtSubTitle)
    lateinit var txtSubTitle: TextView
    @BindView(R.id.layoutActions)
    lateinit var layoutActions: View

    @BindViews(R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6)
    lateinit var mPieChartTitlesAbstractList: Array<TextView>

    @BindViews(R.id.chartLayout1, R.id.chartLayout2, R.id.chartLayout3, R.id.chartLayout4, R.id.chartLayout5, R.id.chartLayout6)
    lateinit var mPieChartLayoutsAbstractList: Array<LinearLayout>

    @BindView(R.id.layoutSecondRow)
    lateinit var mSecondRowLayout: LinearLayout

    @BindView(R.id.space)
    lateinit var mSpace: Space

    /**
     * Set on each setContent and handed unchanged to onClickCategoryNode, which force-unwraps it.
     */
    private var mStats: Stats? = null

    private var mNodes: ArrayList<Node> = ArrayList()
    private var mOnItemClickDashboardItem: ItemAdapterListener? = null
    /**
     * Working copies of the bound arrays, rebuilt on each bind. Index i here pairs with mNodes[i],
     * while the bound arrays stop lining up with mNodes once a slot is dropped for four nodes.
     */
    private val mPieCharts = ArrayList<CategoryChartView>()

    private val mPieChartTitles = ArrayList<TextView>()

    private val mPieChartLayouts = ArrayList<LinearLayout>()

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The adapter listener's get() result receives chart taps and "search all" taps only if it
     * implements this interface.
     */
    interface CategoryNodeListener {
        fun onClickCategoryNode(node: Node, stats: Stats)

        fun onClickSearchAllTransactions()
    }

    /**
     * Refills the working lists from the bound arrays on every bind. With exactly four nodes it drops index
     * 2, so nodes 0 and 1 stay in the first row and nodes 2 and 3 take the first two slots of the
     * second row.
     */
    private fun populatePieChartViewLists(nodeListSize: Int) {
        mPieCharts.clear()
        mPieChartTitles.clear()
        mPieChartLayouts.clear()
        if (mPieCharts.isEmpty()) {
            mPieCharts.addAll(mPieChartsAbstractList)
        }
        if (mPieChartTitles.isEmpty()) {
            mPieChartTitles.addAll(mPieChartTitlesAbstractList)
        }
        if (mPieChartLayouts.isEmpty()) {
            mPieChartLayouts.addAll(mPieChartLayoutsAbstractList)
        }
        // Four nodes are laid out two per row, so the last slot of the first row is dropped.
        if (mPieCharts.size == MAX_SIZE) {
            if (nodeListSize == MIN_NODES_FOR_TWO_ROWS) {
                mPieCharts.removeAt(LAST_INDEX_FIRST_ROW)
                mPieChartTitles.removeAt(LAST_INDEX_FIRST_ROW)
                mPieChartLayouts.removeAt(LAST_INDEX_FIRST_ROW)
            }
        }
    }

    /**
     * Reads the first working chart, so it throws IndexOutOfBoundsException until setContent has
     * filled mPieCharts.
     */
    val pieView: View
        get() = mPieCharts[0]

    override fun onChartClicked(id: Int) {
        // setContent makes only the first mNodes.size working charts visible, so skipping GONE
        // charts keeps i within mNodes.
        for (i in mPieCharts.indices) {
            val chartView = mPieCharts[i]
            if (chartView.visibility == View.GONE) {
                continue
            }
            val node = mNodes[i]
            if (chartView.id == id) {
                mOnItemClickDashboardItem?.get()?.let {
                    (it as? CategoryNodeListener)?.onClickCategoryNode(node, mStats!!)
                }
                chartView.isSelected = false
                chartView.invalidate()
            }
            // Selection is cleared on every visible node, not only the tapped one, so the next
            // bind draws every chart unselected.
            node.isSelected = false
        }
    }

    fun setContent(transactionSummaryItem: CategoriesSummaryItem, listener: ItemAdapterListener) {
        val resources = itemView.context
        (transactionSummaryItem.item).also { mStats = it }.also { mOnItemClickDashboardItem = listener }

        val currentStats = mStats

        // More than six categories are cut to the first six; with nine categories, mNodes holds
        // entries 0 to 5.
        mNodes = if (currentStats!!.stats!!.categoriesSpent.size > MAX_SIZE) {
            mStats!!.stats!!.categoriesSpent.subList(0, MAX_SIZE).toArrayList()
        } else {
            mStats!!.stats!!.categoriesSpent
        }

        mImgMenu.visibility =
            if (transactionSummaryItem.showsMenu) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A second row is needed only from four nodes upward; with three or fewer, both it and the
        // spacer are hidden.
        mSecondRowLayout.visibility = if (mNodes.size > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mSpace.visibility = if (mNodes.size > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        populatePieChartViewLists(mNodes.size)
        // Hides every bound view, including the slot dropped for four nodes, so a recycled holder
        // shows no charts left over from its previous item.
        mPieChartsAbstractList.forEach { it.visibility = View.GONE }
        mPieChartTitlesAbstractList.forEach { it.visibility = View.GONE }
        mPieChartLayoutsAbstractList.forEach { it.visibility = View.GONE }

        // The total is built from the full category list, not the truncated mNodes, and the angles
        // and percentages of the shown nodes are computed against it.
        val totalNode = StatsChartHelper.aggregateNodes(mStats!!.stats!!.categoriesSpent)
        val startAngles = StatsChartHelper.startAngles(mNodes, totalNode)
        val percentages = StatsChartHelper.percentages(mNodes, totalNode)
        val totalSpending = resources.getString(R.string.dashboard_chart_sub_title, formatCurrency(totalNode.sum))
        txtSubTitle.text = totalSpending

        layoutActions.setOnClickListener {
            mOnItemClickDashboardItem?.get()?.let {
                (it as? CategoryNodeListener)?.onClickSearchAllTransactions()
            }
        }

        for (i in mNodes.indices) {
            val node = mNodes[i]
            val chart = mPieCharts[i]
            // Exactly two nodes get the larger two-chart size; one node, or three and more, get
            // the other size.
            val sizeId = if (mNodes.size == 2) R.dimen.two_pie_charts_size else R.dimen.three_or_more_pie_chart_size
            val pieChartSize = resources.getResources().getDimension(sizeId).toInt()

            chart.layoutParams.height = pieChartSize
            chart.layoutParams.width = pieChartSize

            chart.visibility = View.VISIBLE
            chart.resetAngles()

            // Only the first bind of an item animates. hasAnimated is set after the loop, so
            // rebinding the same item after a scroll draws without animation.
            if (transactionSummaryItem.hasAnimated) {
                chart.setLoadWithAnimation(false)
            } else {
                chart.setLoadWithAnimation(true)
            }
            // Passing this makes chart taps come back through onChartClicked with the tapped
            // chart's view id.
            chart.update(
                percentages[i],
                formatMoney(node.sum).first,
                percentages[i].toString() + PERCENT,
                startAngles[i],
                node.isSelected,
                this
            )
            mPieChartTitles[i].visibility = View.VISIBLE
            mPieChartTitles[i].text = StatsChartHelper.firstSegment(node.label)
            mPieChartLayouts[i].visibility = View.VISIBLE
        }
        transactionSummaryItem.hasAnimated = true

        // Reports the holder's current adapter position to a MenuClickListener, if the listener's
        // get() result is one.
        mImgMenu.setOnClickListener { view ->
            mOnItemClickDashboardItem?.get()?.let {
                (it as? MenuClickListener)?.onClickMenu(adapterPosition)
            }
        }
    }

    companion object {
        /**
         * Exactly four nodes trigger the two-per-row layout, and LAST_INDEX_FIRST_ROW is the slot
         * removed to make it.
         */
        private const val MIN_NODES_FOR_TWO_ROWS = 4
        private const val LAST_INDEX_FIRST_ROW = 2
        private const val MAX_SIZE = 6
        private const val PERCENT = "%"
    }
}
