/*
 * Draws the portfolio header row: the balance title and subtitle, a balance history graph, a
 * show/hide history button and a more-options button. setContent first fills the titles from the
 * active point. It then decides the graph's visibility from the point count, the balances and the
 * item's showGraph flag. The item's hasAnimated flag makes the graph animate only on the first
 * bind. Tapping a graph point fades the titles out, marks that point as the only selected one,
 * redraws, and fades the titles back in. Button taps go to whatever itemAdapterListener.get()
 * returns, cast to one of the two nested listener interfaces.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.accounts.formatAmountOrDefault
import app.balance.graph.GraphPoint
import app.recycler.BaseViewHolder
import app.search.util.findActiveItem
import app.util.AnimatorEndListener
import app.util.FormatUtils.formatCalendar
import app.util.toCalendar
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.PortfolioBalanceHistoryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.wealth.view.BalanceHistoryGraphView
import au.com.valrevan.widget.TopCropImageView
import java.util.Locale

class PortfolioBalanceHistoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<PortfolioBalanceHistoryItem>(inflater, R.layout.list_item_portfolio_balance_history, parent) {
    private val historyGraph: BalanceHistoryGraphView by lazy { itemView.findViewById(R.id.chart) }
    private val txtTitle: TextView by lazy { itemView.findViewById(R.id.txt_title) }
    private val group: View by lazy { itemView.findViewById(R.id.parent_txt) }
    private val txtSubTitle: TextView by lazy { itemView.findViewById(R.id.txt_sub_title) }
    private val btnShowHide: Button by lazy { itemView.findViewById(R.id.btn_show_hide) }
    private val wealthHeaderBackground: TopCropImageView by lazy { itemView.findViewById(R.id.img_wealth_header_bg) }
    private val moreOptionsButton: CardView by lazy { itemView.findViewById(R.id.layout_more_options_container) }

    // A graph needs more than MINIMUM_POINT_SIZE points and at least one balance above MINIMUM_AMOUNT
    private fun makesSenseToShowGraph(list: List<GraphPoint>): Boolean {
        // For example, four points with balances 50, 80, 120 and 90 pass, because 4 > 3 and 120 >
        // 100. Three points never pass, whatever their balances.
        return list.size > MINIMUM_POINT_SIZE && list.any { it.balance > MINIMUM_AMOUNT }
    }

    private fun updateSelectedPoint(item: PortfolioBalanceHistoryItem, point: GraphPoint) {
        val pointList = item.item.pointList
        // Every point is visited, so exactly the points whose id matches end up selected. The
        // selection is stored on the item's own points, not in the holder.
        pointList.forEach { it.isSelected = it.id == point.id }
        updateTitles(point)
        historyGraph.setContent(item.item)
    }

    private fun updateTitles(point: GraphPoint) {
        txtTitle.text = point.balance.formatAmountOrDefault()
        // The whole subtitle is uppercased with the default locale, so the "dd MMMM yyyy" month
        // name is uppercased too.
        txtSubTitle.text = if (point.isNow) "Portfolio value".uppercase(Locale.getDefault()) else "Closing as at ${formatCalendar(point.date.toCalendar(), "dd MMMM yyyy")}".uppercase(Locale.getDefault())
    }

    internal fun setContent(portfolioSummaryItem: PortfolioBalanceHistoryItem, itemAdapterListener: ItemAdapterListener) {
        val pointList = portfolioSummaryItem.item.pointList

        // Titles are only written when an active point is found in the list.
        pointList.findActiveItem()?.apply {
            updateTitles(this)
        }

        if (makesSenseToShowGraph(pointList)) {
            val showGraph = portfolioSummaryItem.showGraph

            if (showGraph) {

                historyGraph.visibility = View.VISIBLE

                // The flag lives on the item, not the holder, so a rebind of the same item draws
                // without animation. When a previous graph exists it is set first, before the
                // animated update.
                if (!portfolioSummaryItem.hasAnimated) {
                    portfolioSummaryItem.hasAnimated = true

                    portfolioSummaryItem.previousGraph?.let {
                        historyGraph.setContent(it)
                    }
                    historyGraph.setContentWithAnimation(portfolioSummaryItem.item)
                } else {
                    historyGraph.setContent(portfolioSummaryItem.item)
                }

                // Fade the titles out, select the clicked point, then slide the titles back in
                historyGraph.setOnItemClicked { pointClicked ->

                    group.animate()
                            .setDuration(180)
                            .alpha(0f)
                            .translationY(-20f)
                            .setListener(object : AnimatorEndListener() {
                                // The selected point and the titles change only after the fade-out
                                // ends. The titles then start 20 px below and slide up while
                                // fading in. setListener(null) clears this end listener, so the
                                // second animation does not run updateSelectedPoint again.
                                override fun onAnimationEnd(animation: Animator) {
                                    updateSelectedPoint(portfolioSummaryItem, pointClicked)
                                    group.translationY = 20f
                                    group.animate()
                                            .setDuration(270)
                                            .alpha(1f)
                                            .translationY(0f)
                                            .setListener(null)
                                }
                            })
                }

                btnShowHide.text = BUTTON_TITLE_HIDE_HISTORY

            } else {
                // With showGraph false the graph is hidden, and the button offers to show history.
                historyGraph.visibility = View.GONE
                btnShowHide.text = BUTTON_TITLE_SHOW_HISTORY
            }
        } else {
            // A graph that fails the size or balance test stays hidden, whatever showGraph says.
            historyGraph.visibility = View.GONE
        }

        wealthHeaderBackground.setImageBitmap(portfolioSummaryItem.wallPaperBitmap)

        // The holder does not flip showGraph itself. It reads the flag at tap time and only asks
        // the listener to show or hide.
        btnShowHide.setOnClickListener {
            if (portfolioSummaryItem.showGraph) {
                (itemAdapterListener.get() as? GraphVisibilityListener)?.hideGraph()
            } else {
                (itemAdapterListener.get() as? GraphVisibilityListener)?.showGraph()
            }
        }

        // The more-options tap likewise does nothing unless get() returns a WealthOptionsListener.
        moreOptionsButton.setOnClickListener {
            (itemAdapterListener.get() as? WealthOptionsListener)?.onShowMoreWealthOptions()
        }
    }

    interface GraphVisibilityListener {
        fun showGraph()
        fun hideGraph()
    }

    interface WealthOptionsListener {
        fun onShowMoreWealthOptions()
    }

    companion object {
        private val MINIMUM_AMOUNT = "100".toBigDecimal()
        private const val MINIMUM_POINT_SIZE = 3
        private const val BUTTON_TITLE_HIDE_HISTORY = "Hide history"
        private const val BUTTON_TITLE_SHOW_HISTORY = "Show history"
    }
}
