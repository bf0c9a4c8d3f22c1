/*
 * Binds one asset holding row in a list: its name and code, a currency amount, the holding's share
 * of the total portfolio on a seek bar, an optional daily movement line with a coloured amount and
 * percent, and a units-at-price line. The numeric values are handed to animation helpers as pairs
 * running from the item's previousData to its currentData. Afterwards currentData is copied into
 * previousData, so the next bind starts from what is shown now. Flags on the item set the
 * visibility of the second and third lines, the pending label and the progress bar, and values
 * that are not up to date are dimmed.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.AssetHoldingItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.ValrevanSeekBar
import app.recycler.BaseViewHolder
import app.summary.util.DecimalUtils
import app.util.CurrencyFormatter
import app.util.FormatUtils
import app.util.animateDecimalPair
import app.util.setAnimatedText
import app.util.setAnimatedSpannablePair
import app.util.setAnimatedTextPair
import java.math.BigDecimal

@Suppress("MagicNumber")
class AssetHoldingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AssetHoldingItem>(inflater, R.layout.list_item_asset_holding, parent) {

    private val layoutLine3: View by lazy { itemView.findViewById<View>(R.id.layout_unit_price) }
    private val layoutLine2: View by lazy { itemView.findViewById<View>(R.id.line2) }
    private val mTxtAssetHoldingName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_name) }
    private val mTxtAssetHoldingCode: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_code) }
    private val mTxtAssetHoldingCodePending: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_code_pending) }
    private val mTxtAssetAmount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_asset_amount) }
    private val mTxtUniPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_unit_price) }
    private val mTxtDailyChange: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_daily_changes) }
    private val mSeekBarPercentPortfolio: ValrevanSeekBar by lazy { itemView.findViewById<ValrevanSeekBar>(R.id.seek_bar_percentage_portfolio) }

    /**
     * Sets alpha in both cases, so a recycled row never keeps dimming from an earlier bind.
     */
    private fun applyUpToDateToText(item: AssetHoldingItem, view: TextView) {
        view.alpha = if (item.currentData.isUpToDate) ALPHA_UP_TO_DATE else ALPHA_EXPIRED
    }

    /**
     * Zero is tested with compareTo, which ignores scale, so 0.00 also gets the grey colour;
     * otherwise the sign is read from the formatted text rather than from the number.
     */
    private fun getColor(decimal: BigDecimal, text: String): Int = when {
        (decimal.compareTo(BigDecimal.ZERO) == 0) -> au.com.afg.R.color.accessible_light_grey_text
        text.startsWith("-") -> au.com.afg.R.color.amount_negative
        else -> au.com.afg.R.color.amount_positive_color
    }

    /**
     * Mutates the item's previousData, so binding the same item twice in a row passes equal from
     * and to values.
     */
    internal fun setContent(assetItem: AssetHoldingItem, itemAdapterListener: ItemAdapterListener) {
        mTxtAssetHoldingCode.text = assetItem.currentData.code
        mTxtAssetHoldingName.text = assetItem.currentData.name

        mTxtAssetAmount.setAnimatedText(
            from = assetItem.previousData?.amount,
            to = assetItem.currentData.amount,
            action = { FormatUtils.formatCurrency(it) }
        )

        applyUpToDateToText(assetItem, mTxtAssetAmount)
        // For example, an amount of 2,500 against a total of 10,000 gives 0.25 on the seek bar,
        // and a ratio of 1.2 is drawn as 1.
        animateDecimalPair(
            from1 = assetItem.previousData?.amount,
            to1 = assetItem.currentData.amount,
            from2 = assetItem.previousData?.totalAssetValue,
            to2 = assetItem.currentData.totalAssetValue,
            action = { val1, val2 ->
                // share of the portfolio, capped at 100%
                val value = DecimalUtils.divideToFloat(val1, val2)
                val assetProgress = if (value > 1f) 1f else value
                mSeekBarPercentPortfolio.setProgress(assetProgress)
            }
        )

        // Without movement this text is not rebuilt, and the visibility block below hides it
        // instead.
        if (assetItem.currentData.hasMovement) {
            // The amount span covers the formatted amount at the start of the string, and the grey
            // span starts one character after it and runs to the end. This relies on the string
            // resource putting the amount first with a single separator after it.
            mTxtDailyChange.setAnimatedSpannablePair(
                from1 = assetItem.previousData?.dailyMovementAmount,
                to1 = assetItem.currentData.dailyMovementAmount,
                from2 = assetItem.previousData?.dailyMovementPercent,
                to2 = assetItem.currentData.dailyMovementPercent,
                action = { val1, val2 ->
                    val amountText = CurrencyFormatter.formatAmountDetailed(val1, null, true, true, "$")
                    val context = itemView.context
                    val color = getColor(val1, amountText)

                    val fullText = context.getString(
                        R.string.daily_movement_change,
                        amountText,
                        val2.toFloat().toString())
                    val spanned = SpannableString(fullText)
                    spanned.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, color)),
                        0, amountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanned.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, au.com.afg.R.color.accessible_light_grey_text)),
                        amountText.length + 1, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanned
                }
            )

            // Only dimmed inside this branch, because the view is hidden when there is no
            // movement.
            applyUpToDateToText(assetItem, mTxtDailyChange)
        }

        // Units are truncated with toLong, so 1.7 units reads "1 unit" and 2 reads "2 units". The
        // price is formatted as currency.
        mTxtUniPrice.setAnimatedTextPair(
            from1 = assetItem.previousData?.units,
            to1 = assetItem.currentData.units,
            from2 = assetItem.previousData?.price,
            to2 = assetItem.currentData.price,
            action = { val1, val2 ->
                FormatUtils.formatWithCommas(val1.toLong()) + " unit" + (if (val1.toLong() > 1L) "s" else "") +
                    " at " + FormatUtils.formatCurrency(val2)
            }
        )

        // keep a copy of the current data so the next update animates from it
        assetItem.previousData = assetItem.currentData.copy()

        // The second line is hidden only when there is no movement, the holding is not pending and
        // showCode is false.
        layoutLine2.visibility = if (!assetItem.currentData.hasMovement && !assetItem.currentData.isPending && !assetItem.showCode) View.GONE else View.VISIBLE
        mTxtDailyChange.visibility = if (assetItem.currentData.hasMovement) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mTxtAssetHoldingCodePending.visibility = if (assetItem.currentData.isPending) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the code's space in the layout while the pending label
        // is shown.
        if (assetItem.currentData.isPending) {
            mTxtAssetHoldingCode.visibility = View.INVISIBLE
        } else {
            mTxtAssetHoldingCode.visibility = View.VISIBLE
        }

        // The unit price line appears only for expanded items, so the row grows or shrinks as
        // isExpanded changes.
        layoutLine3.visibility = if (assetItem.isExpanded) View.VISIBLE else View.GONE
        val visibility = if (assetItem.showProgressBar) View.VISIBLE else View.GONE
        mSeekBarPercentPortfolio.visibility = visibility
        // adapterPosition is read when the click happens, not at bind time. If get() returns null
        // the click does nothing.
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }

    /**
     * These are the alpha values used by applyUpToDateToText: full opacity for current data, 0.3
     * for data that is no longer up to date.
     */
    companion object {
        const val ALPHA_UP_TO_DATE: Float = 1.0f
        const val ALPHA_EXPIRED: Float = 0.3f
    }
}
