/*
 * Binds one asset class row: name, an initials badge tinted with the asset colour, a holdings
 * count, an animated amount, a portfolio-share pie chart and an optional daily movement line.
 * setContent reads from the item's currentData and, where present, its previousData, so the
 * amount, chart and movement animate from old to new values. The item's hasAnimated flag gives
 * only the first bind of an item the full duration, and later binds pass zero. Rows whose data is
 * not up to date are dimmed, and taps reach the adapter's listener only if it implements
 * OnAssetClickListener.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.AssetItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.charts.categories.CategoryChartView
import app.summary.util.DecimalUtils
import java.math.BigDecimal
import app.recycler.BaseViewHolder
import app.common.TextUtils2.initials
import app.util.animateDecimalPair
import app.util.CurrencyFormatter.formatAmountDetailed
import app.util.FormatUtils.formatCurrency
import app.util.formatPercent
import app.util.setAnimatedSpannablePair
import app.util.setAnimatedText

class AssetViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<AssetItem>(inflater, R.layout.list_item_asset, parent) {

    /**
     * Each view is looked up on first access and then cached for the life of this holder.
     */
    private val layout: View by lazy { itemView.findViewById<View>(R.id.layout_asset_class) }
    private val mTxtAssetClassName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_asset_class_name) }
    private val mTxtAssetAmount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_asset_amount) }
    private val mTxtDailyChange: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_daily_changes) }
    private val txtInitials: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_asset_class_initials) }
    private val txtNumOfHoldings: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_num_of_holdings) }
    private val categoryChartView: CategoryChartView by lazy { itemView.findViewById<CategoryChartView>(R.id.pie_chart) }
    private val layoutInitials: CardView by lazy { itemView.findViewById<CardView>(R.id.layout_initials) }

    internal fun setContent(assetItem: AssetItem, itemAdapterListener: ItemAdapterListener) {
        mTxtAssetClassName.text = assetItem.currentData.name
        txtInitials.text = initials(assetItem.currentData.name, false)
        layoutInitials.setCardBackgroundColor(ContextCompat.getColor(itemView.context, assetItem.currentData.assetColor))
        // The plural string is used only when the count is above one, so both 0 and 1 holdings use
        // the singular num_of_holding string.
        txtNumOfHoldings.text = if (assetItem.currentData.numOfHoldings > 1) itemView.context.getString(R.string.num_of_holdings, assetItem.currentData.numOfHoldings.toString()) else itemView.context.getString(R.string.num_of_holding, assetItem.currentData.numOfHoldings.toString())

        // The flag is set before any animation starts, so a later bind of the same item, such as
        // after scrolling back, gets 0 ms instead of 600 ms.
        val durationAssetAmount = if (assetItem.hasAnimated) { ANIMATION_DURATION_NONE } else { ANIMATION_DURATION }
        assetItem.hasAnimated = true

        mTxtAssetAmount.setAnimatedText(assetItem.previousData?.amount, assetItem.currentData.amount, { formatCurrency(it) }, durationAssetAmount)
        applyUpToDateToView(assetItem, mTxtAssetAmount)

        animateDecimalPair(assetItem.previousData?.amount, assetItem.currentData.amount, assetItem.previousData?.portfolioValue, assetItem.currentData.portfolioValue, { amount, portfolioValue ->
            // Share of the portfolio in percent, capped at 100
            val percentage = DecimalUtils.divideToFloat(amount, portfolioValue)
            // Example: amount 2500 of a 10000 portfolio gives 0.25, drawn as 25; a ratio of 1.2
            // would give 120 and is clamped.
            val percent = if (percentage > 1.0f) { 100.0f } else {
                percentage * 100 }
            val percentageFormatted = percent.formatPercent()
            // The same formatted percentage fills both text arguments, with the item's sweepAngle
            // and the shared duration.
            categoryChartView.updateWithDuration(percent,
                    percentageFormatted,
                    percentageFormatted,
                    assetItem.currentData.sweepAngle,
                    false,
                    durationAssetAmount,
                    null)
        }, durationAssetAmount)

        // Visibility is set on both branches because a recycled holder may still show the previous
        // row's movement line.
        if (assetItem.currentData.hasMovement) {
            mTxtDailyChange.visibility = View.VISIBLE
            mTxtDailyChange.setAnimatedSpannablePair(assetItem.previousData?.dailyMovementAmount, assetItem.currentData.dailyMovementAmount, assetItem.previousData?.dailyMovementPercent, assetItem.currentData.dailyMovementPercent, { dollarValue, percentValue ->
                val dollarValueFormatted = formatAmountDetailed(dollarValue, null, true, true, "$")
                val color = getColor(dollarValue, dollarValueFormatted)
                // The percent part is the raw Float string of percentValue, not a value passed
                // through formatPercent.
                val myText = itemView.context.getString(R.string.daily_movement_change, dollarValueFormatted, percentValue.toFloat().toString())
                val mySpannable = SpannableString(myText)
                // The span offsets treat the formatted dollar amount as the first characters of
                // myText; the grey span starts one character after it and runs to the end.
                mySpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, color)), 0, dollarValueFormatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mySpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, au.com.afg.R.color.accessible_light_grey_text)), dollarValueFormatted.length + 1, myText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mySpannable
            }, durationAssetAmount)
            applyUpToDateToView(assetItem, mTxtDailyChange)
        } else {
            mTxtDailyChange.visibility = View.GONE
        }
        // Because of the safe cast, a listener that does not implement OnAssetClickListener makes
        // taps do nothing.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? OnAssetClickListener)?.onClickAsset(assetItem.currentData.assetId, assetItem.currentData.assetColor)
        }
    }

    /**
     * Zero is tested with compareTo, so a value such as 0.00 with a different scale still counts
     * as zero and gets grey; any other value takes its colour from whether the formatted text
     * starts with a minus sign.
     */
    private fun getColor(dollarValue: BigDecimal, value: String): Int {
        return when {
            dollarValue.compareTo(BigDecimal.ZERO) == 0 -> {
                au.com.afg.R.color.accessible_light_grey_text
            }
            value.startsWith("-") -> { au.com.afg.R.color.amount_negative
            }
            else -> {
                au.com.afg.R.color.amount_positive_color
            }
        }
    }

    /**
     * Stale data is drawn at 30% opacity and current data fully opaque, for whichever view is
     * passed in.
     */
    private fun applyUpToDateToView(item: AssetItem, view: View) {
        view.alpha = if (item.currentData.isUpToDate) {
            ALPHA_UP_TO_DATE
        } else {
            ALPHA_EXPIRED
        }
    }

    interface OnAssetClickListener {
        fun onClickAsset(assetId: Long, assetColor: Int)
    }

    companion object {
        /**
         * Full duration for an item's first bind, zero for every later bind of that item.
         */
        const val ANIMATION_DURATION = 600L
        const val ANIMATION_DURATION_NONE = 0L
        const val ALPHA_UP_TO_DATE = 1.0F
        const val ALPHA_EXPIRED = 0.3F
    }
}
