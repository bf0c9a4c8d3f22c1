/*
 * LabelProvider that formats amounts with a changeable currency sign, "$" by default; the !!
 * throws NullPointerException if CurrencyFormatter.format returns null.
 */
package au.com.valrevan.widget

import app.util.CurrencyFormatter

class CurrencyAmountFormatter(private var currency: String = "$") : LabelProvider {
    override val label: String
        get() = currency

    override fun formatLabel(input: String): String = CurrencyFormatter.format(input, currency)!!

    fun setCurrencyText(currencySign: String) {
        currency = currencySign
    }

    fun getCurrencyText(): String = currency
}
