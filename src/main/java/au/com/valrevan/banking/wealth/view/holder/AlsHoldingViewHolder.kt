/*
 * Binds one ALS holding row. Name, code, amount, daily movement, units and price animate from the
 * item's previous snapshot to its current one. Holding percentage, average cost, cost base, total
 * gains and growth are set directly. Each animated field is dimmed when the current data is not up
 * to date, and signed values are coloured through getColor, which treats zero as neutral. After
 * the animated fields are set, setContent copies the current data into previousData so the next
 * bind animates from what is now shown, and it shows or hides the details section from isExpanded.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accounts.formatAmountOrDefault
import app.recycler.BaseViewHolder
import app.util.CurrencyFormatter
import app.util.FormatUtils
import app.util.formatPercent
import app.util.formatSignedPercent
import app.util.getThemeColor
import app.util.setAnimatedSpannable
import app.util.setAnimatedText
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.item.AlsHoldingItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.math.BigDecimal

class AlsHoldingViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<AlsHoldingItem>(inflater, R.layout.list_item_als_holding, parent) {

    /**
     * Alpha for animated fields: full opacity when the current data is up to date, 0.3 when it is
     * expired.
     */
    companion object {
        const val ALPHA_UP_TO_DATE = 1.0f
        const val ALPHA_EXPIRED = 0.3f
    }

    /**
     * Each view is looked up on first access and then cached for the life of this holder, which is
     * reused across binds.
     */
    private val mTxtAssetHoldingName by lazy { itemView.findViewById<TextView>(R.id.txt_name) }
    private val mTxtAssetHoldingCode by lazy { itemView.findViewById<TextView>(R.id.txt_code) }
    private val mTxtAssetAmount by lazy { itemView.findViewById<TextView>(R.id.txt_asset_amount) }
    private val txtUnits by lazy { itemView.findViewById<TextView>(R.id.txt_units) }
    private val txtPrice by lazy { itemView.findViewById<TextView>(R.id.txt_price) }
    private val txtDailyAmount by lazy { itemView.findViewById<TextView>(R.id.txt_daily_amount) }
    private val txtDailyPercent by lazy { itemView.findViewById<TextView>(R.id.txt_daily_percent) }
    private val txtDailyPercentImage by lazy { itemView.findViewById<ImageView>(R.id.daily_percent_img) }
    private val layoutAdditionalDetails by lazy { itemView.findViewById<View>(R.id.layout_additional_details) }
    private val txtHoldingPercentage by lazy { itemView.findViewById<TextView>(R.id.txt_holding_percentage) }
    private val txtAverageAmount by lazy { itemView.findViewById<TextView>(R.id.txt_average_cost) }
    private val txtCostBase by lazy { itemView.findViewById<TextView>(R.id.txt_cost_base) }
    private val txtTotalGains by lazy { itemView.findViewById<TextView>(R.id.txt_total_gains) }
    private val txtTotalGrowthAsPercentage by lazy { itemView.findViewById<TextView>(R.id.txt_total_growth_as_percentage) }

    /**
     * Reads the receiver item's current data, so it must be called on the item being bound; for
     * example, isUpToDate false gives the view alpha 0.3.
     */
    private fun AlsHoldingItem.applyUpToDateToText(textView: TextView) {
        textView.alpha = if (currentData.isUpToDate) ALPHA_UP_TO_DATE else ALPHA_EXPIRED
    }

    /**
     * Zero, compared by value so 0.00 also counts, gets the theme's primary colour. Otherwise the
     * sign comes from the formatted text, so "-$12.50" is negative and "$12.50" is positive; a
     * negative is only detected if the formatter puts the minus first.
     */
    private fun getColor(amount: BigDecimal, formattedString: String):
            Int = if (amount.compareTo(BigDecimal.ZERO) == 0) itemView.context.getThemeColor(R.attr.one_ui_primary)
    else {
        if (formattedString.startsWith("-")) {
            ContextCompat.getColor(itemView.context, R.color.amount_negative)
        } else {
            ContextCompat.getColor(itemView.context, R.color.amount_positive_color)
        }
    }

    /**
     * A zero value hides the arrow with GONE, so it takes no space. A positive value shows an up
     * triangle and a negative value a down triangle, each tinted with the same colours as the
     * amounts.
     */
    private fun setDailyPercentIcon(dailyPercent: Float) {
        when {
            dailyPercent > 0f -> {
                txtDailyPercentImage.visibility = View.VISIBLE
                txtDailyPercentImage.setImageResource(
                        R.drawable.ic_one_ui_triangle_up_16
                )
                txtDailyPercentImage.setColorFilter(
                        ContextCompat.getColor(txtDailyPercentImage.context, R.color.amount_positive_color)
                )
            }
            dailyPercent < 0f -> {
                txtDailyPercentImage.visibility = View.VISIBLE
                txtDailyPercentImage.setImageResource(
                        R.drawable.ic_one_ui_triangle_down_16
                )
                txtDailyPercentImage.setColorFilter(
                        ContextCompat.getColor(txtDailyPercentImage.context, R.color.amount_negative)
                )
            }
            else -> txtDailyPercentImage.visibility = View.GONE
        }
    }

    internal fun setContent(assetItem: AlsHoldingItem, itemAdapterListener: ItemAdapterListener) {
        mTxtAssetHoldingCode.text = assetItem.currentData.code
        mTxtAssetHoldingName.text = assetItem.currentData.name
        // previousData holds the values shown by the last bind of this item, set near the end of
        // this method, so each animation starts from what was on screen.
        mTxtAssetAmount.setAnimatedText(
                assetItem.previousData?.amount,
                assetItem.currentData.amount,
                { FormatUtils.formatCurrency(it) })
        assetItem.applyUpToDateToText(mTxtAssetAmount)
        txtDailyAmount.setAnimatedSpannable(
                assetItem.previousData?.dailyMovementAmount,
                assetItem.currentData.dailyMovementAmount,
                {
                    // The same formatted string drives both the colour choice and the displayed
                    // text, so the tint always matches the sign the user sees.
                    val formattedString: String = CurrencyFormatter.formatAmountDetailed(
                        it, null, true, true, "\$"
                    )
                    val color = getColor(
                        amount = it,
                        formattedString = formattedString
                    )
                    // tint the first character of the formatted amount
                    val textSpan = SpannableString(formattedString)
                    // Only index 0 to 1 is coloured, which is the leading character such as the
                    // "-" of "-$3.20"; the rest keeps the view's own text colour.
                    textSpan.setSpan(
                            ForegroundColorSpan(color), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textSpan
                })
        assetItem.applyUpToDateToText(txtDailyAmount)
        txtDailyPercent.setAnimatedText(
                assetItem.previousData?.dailyMovementPercent,
                assetItem.currentData.dailyMovementPercent,
                {
                    val formattedString: String = it.toFloat().formatSignedPercent()
                    getColor(
                        amount = it,
                        formattedString = formattedString
                    )
                    formattedString
                })
        assetItem.applyUpToDateToText(txtDailyPercent)
        // The arrow takes the current value directly and is not animated, so it switches at once
        // while the percentage text animates.
        setDailyPercentIcon(assetItem.currentData.dailyMovementPercent.toFloat())
        // Units are truncated to a whole number and made plural unless exactly 1: 1 gives "1 unit
        // at ", and 2.7 gives "2 units at ".
        txtUnits.setAnimatedText(
                assetItem.previousData?.units,
                assetItem.currentData.units,
                {
                    "${FormatUtils.formatWithCommas(it.toLong())} unit" +
                            (if (it.toLong() != 1L) "s" else "") + " at "
                })
        assetItem.applyUpToDateToText(txtUnits)
        txtPrice.setAnimatedText(
                assetItem.previousData?.price,
                assetItem.currentData.price,
                { FormatUtils.formatCurrency(it) })
        assetItem.applyUpToDateToText(txtPrice)
        // These four values are set without animation or up-to-date dimming.
        txtHoldingPercentage.text = assetItem.currentData.overallHolding.toFloat().formatPercent()
        txtAverageAmount.text = assetItem.currentData.averageCost.formatAmountOrDefault()
        txtCostBase.text = assetItem.currentData.costBase.formatAmountOrDefault()
        txtTotalGains.text = assetItem.currentData.totalGains.formatAmountOrDefault()

        val growthAsPercentage = assetItem.currentData.growthAsPercentage
        // A missing growth value hides the view instead of showing a placeholder. A present value
        // is signed and coloured by getColor, and the colour is applied to the whole text rather
        // than only its first character.
        if (growthAsPercentage != null) {
            val formattedString: String = growthAsPercentage.toFloat().formatSignedPercent()
            val color = getColor(
                amount = growthAsPercentage,
                formattedString = formattedString
            )
            txtTotalGrowthAsPercentage.visibility = View.VISIBLE
            txtTotalGrowthAsPercentage.text = formattedString
            txtTotalGrowthAsPercentage.setTextColor(color)
        } else {
            txtTotalGrowthAsPercentage.visibility = View.GONE
        }

        // update previous item to force animation to start from the last value
        assetItem.previousData = assetItem.currentData.copy()

        // Expansion state is stored on the item, so a recycled holder shows the details only when
        // the item now bound is expanded.
        layoutAdditionalDetails.visibility = if (assetItem.isExpanded) View.VISIBLE else View.GONE

        // The click listener is replaced on every bind. If get() returns null the click is
        // ignored, and adapterPosition is read at click time rather than at bind time.
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }
}
