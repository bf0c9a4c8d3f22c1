/*
 * Binds one investment transaction to a list row. The row shows the security code and name, an
 * optional units-and-price line, a status description, proceeds, cost and the reformatted
 * effective date. Each view is looked up lazily from the inflated row, on first access. setContent
 * rewrites every view on each call, so a reused row does not keep a previous item's text.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.FormatUtils
import app.util.formatUnits
import app.util.ifBothNotNull
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.InvestmentTransactionItem

class InvestmentTransactionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<InvestmentTransactionItem>(inflater, R.layout.list_item_wealth_investment_transaction, parent) {

    private val txtSecurityCode: TextView by lazy { itemView.findViewById(R.id.txt_security_code) }
    private val txtSecurityName: TextView by lazy { itemView.findViewById(R.id.txt_security_name) }
    private val txtUnits: TextView by lazy { itemView.findViewById(R.id.txt_units) }
    private val txtProceeds: TextView by lazy { itemView.findViewById(R.id.txt_proceeds) }
    private val txtCost: TextView by lazy { itemView.findViewById(R.id.txt_cost) }
    private val txtStatus: TextView by lazy { itemView.findViewById(R.id.txt_status) }
    private val txtDate: TextView by lazy { itemView.findViewById(R.id.txt_date) }

    internal fun setContent(investmentTransactionItem: InvestmentTransactionItem) {
        with (investmentTransactionItem.item) {
            val context = itemView.context

            txtSecurityCode.text = securityCode
            txtSecurityName.text = securityName

            // Units are only shown when both the unit count and the unit price are known
            txtUnits.visibility = View.GONE
            // The GONE set just above matters because holders are reused; without it, a row whose
            // units or price is null would still show the previous item's line.
            ifBothNotNull(units, unitPrice) { units, price ->
                val unitsAndPrice = context.resources.getString(R.string.units_and_price,
                        formatUnits(units), FormatUtils.formatCurrency(price)
                )
                txtUnits.visibility = View.VISIBLE
                txtUnits.text = unitsAndPrice
            }

            txtStatus.text = description

            // A null proceeds shows the "-" placeholder rather than an empty cell.
            txtProceeds.text = proceeds?.let { FormatUtils.formatCurrency(it) }  ?: PROCEEDS_NOT_AVAILABLE

            // Cost shares the same "-" placeholder constant as proceeds when it is null.
            txtCost.text = cost?.let { FormatUtils.formatCurrency(it) } ?: PROCEEDS_NOT_AVAILABLE

            // The effective date must arrive as "yyyy-MM-dd"; it is rewritten as weekday, day,
            // short month and year in the "E, d MMM yyyy" pattern.
            txtDate.text = FormatUtils.convertDateFormat(effectiveDateForTransaction, "yyyy-MM-dd",
                    "E, d MMM yyyy")
        }
    }

    companion object {
        const val PROCEEDS_NOT_AVAILABLE = "-"
    }
}
