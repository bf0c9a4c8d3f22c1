/*
 * Binds the portfolio trading summary row. It shows the cost price as currency and one
 * total-change line, which puts a formatted money change and a two-decimal percentage into a
 * string resource.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.MoneyFormatter
import app.recycler.BaseViewHolder
import app.util.FormatUtils
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.PortfolioVisionTradingSummaryItem

class PortfolioVisionTradingSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<PortfolioVisionTradingSummaryItem>(inflater, R.layout.list_item_portfolio_summary, parent) {

    private val txtCostPrice: TextView by lazy { itemView.findViewById(R.id.txt_cost_price) }
    private val txtTotalChange: TextView by lazy { itemView.findViewById(R.id.txt_total_change) }

    internal fun setContent(portfolioVisionTradingSummaryItem: PortfolioVisionTradingSummaryItem) {
        val item = portfolioVisionTradingSummaryItem.item

        val totalChangeOverTime = item.totalChangeOverTime
        val percentChangeOverTime = item.percentChangeOverTime
        val costPrice = item.costPrice

        txtCostPrice.text = FormatUtils.formatCurrency(costPrice)

        // formatMoney returns a pair, and only its second element goes into the change text.
        val change = MoneyFormatter.formatMoney(totalChangeOverTime).second
        // This uses the default locale, so 3.456 gives "3.46", or "3,46" where the comma is the
        // decimal separator.
        val percent = String.format("%.2f", percentChangeOverTime)
        // Change and percent fill the two arguments of the portfolio_growth_percent template, in
        // that order.
        txtTotalChange.text = itemView.resources.getString(R.string.portfolio_growth_percent, change, percent)
    }
}
