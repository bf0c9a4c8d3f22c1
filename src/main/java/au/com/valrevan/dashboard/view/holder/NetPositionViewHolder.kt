/*
 * Binds a NetPositionItem into a dashboard card that shows net position, total assets and total
 * liabilities, a seek bar comparing them, and internal versus external breakdowns. setContent
 * picks one of two layouts. When the net position is flagged inaccurate, it hides the totals and
 * shows a missing-balances block over an empty seek bar. Otherwise it adds the external sums from
 * ExternalAssetUtils to the item's internal figures and formats each with FormatUtils. The expand,
 * action and menu clicks look up the listener through itemAdapterListener.get() only when clicked
 * and pass adapterPosition. Views are bound in init, so setContent works only after construction.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import app.summary.util.DecimalUtils
import app.summary.util.ExternalAssetUtils
import app.util.FormatUtils
import app.util.setVisibleIf
import app.view2.CardContent
import app.views.MenuClickListener
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.dashboard.view.item.NetPositionItem
import au.com.valrevan.widget.ValrevanSeekBar
import butterknife.BindView
import butterknife.ButterKnife
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import java.math.BigDecimal

class NetPositionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<NetPositionItem>(inflater, R.layout.dashboard_net_position, parent), CardContent {

    companion object {
        /**
         * Lower bound of the seek bar's visible ratio range; the upper bound of 0.95 is written
         * inline in canShowSeekBar.
         */
        const val SHOW_SEEK_BAR_RATIO = 0.05f
    }

    @BindView(R.id.txt_net_position) lateinit var mTxtNetPosition: TextView
    @BindView(R.id.txt_total_liabilities) lateinit var mTxtNetLiabilities: TextView
    @BindView(R.id.img_menu) lateinit var mImgMenu: ImageView
    @BindView(R.id.layout_extra_content) lateinit var mExtraContent: View
    @BindView(R.id.layout_total) lateinit var layoutTotal: View
    @BindView(R.id.divider_assets) lateinit var dividerAssets: View
    @BindView(R.id.btn_see_more) lateinit var mImgSeeMore: ImageView
    @BindView(R.id.txt_action) lateinit var mBtn: View
    @BindView(R.id.see_more) lateinit var mViewSeeMore: View
    @BindView(R.id.seekBarAssetsLiabilities) lateinit var mValrevanSeekBarAssetsVsLiabilities: ValrevanSeekBar
    @BindView(R.id.txt_total_assets) lateinit var mTxtTotalAssets: TextView
    @BindView(R.id.layout_asset_liability) lateinit var mLayoutAssetLiability: View
    @BindView(R.id.viewAssetBreakdown) lateinit var mViewAssetBreakdown: View
    @BindView(R.id.viewLiabilityBreakdown) lateinit var mViewLiabilityBreakdown: View
    @BindView(R.id.txt_breakdown_asset_internal_label) lateinit var mTxtBreakdownAssetInternalLabel: TextView
    @BindView(R.id.txt_breakdown_asset_internal_amount) lateinit var mTxtBreakdownAssetInternalAmount: TextView
    @BindView(R.id.txt_breakdown_asset_external_amount) lateinit var mTxtBreakdownAssetExternalAmount: TextView
    @BindView(R.id.txt_breakdown_liability_internal_label) lateinit var mTxtBreakdownLiabilityInternalLabel: TextView
    @BindView(R.id.txt_breakdown_liability_internal_amount) lateinit var mTxtBreakdownLiabilityInternalAmount: TextView
    @BindView(R.id.txt_breakdown_liability_external_amount) lateinit var mTxtBreakdownLiabilityExterrnalAmount: TextView
    @BindView(R.id.layout_missing_balances) lateinit var layoutMissingBalances: View

    init {
        // Must run before any bound field is read, since reading a lateinit view that was never
        // bound throws.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(netPositionItem: NetPositionItem, itemAdapterListener: ItemAdapterListener) {
        val externalAssetsAndLiabilitiesDto: ExternalAssetsAndLiabilitiesDto? = netPositionItem.externalAssetsAndLiabilitiesDto
        // True only for a non-null, non-empty DTO; it drives the action button further down,
        // whichever accuracy branch runs.
        val externalAssetsAndLiabilitiesDtoHasData = externalAssetsAndLiabilitiesDto != null && !externalAssetsAndLiabilitiesDto.isEmpty()
        mImgMenu.visibility = if (netPositionItem.isShowMenu) View.VISIBLE else View.GONE
        // The views touched here are set both ways in each branch, so a recycled holder does not
        // keep the previous item's layout.
        if (netPositionItem.netPositionIsInaccurate) {
            mImgSeeMore.setVisibleIf(false)
            mExtraContent.setVisibleIf(false)
            mTxtNetPosition.setVisibleIf(false)
            layoutTotal.setVisibleIf(false)
            dividerAssets.setVisibleIf(false)
            layoutMissingBalances.setVisibleIf(true)
            // Zero progress on the default background gives an empty bar instead of a misleading
            // split.
            mValrevanSeekBarAssetsVsLiabilities.setProgress(0f)
            mValrevanSeekBarAssetsVsLiabilities.setVisibleIf(true)
            mValrevanSeekBarAssetsVsLiabilities.setColorBackground(
                    ContextCompat.getColor(itemView.context, R.color.seek_bar_background_default))

        } else {
            mImgSeeMore.setVisibleIf(true)
            mExtraContent.setVisibleIf(true)
            mTxtNetPosition.setVisibleIf(true)
            layoutTotal.setVisibleIf(true)
            dividerAssets.setVisibleIf(true)
            layoutMissingBalances.setVisibleIf(false)
            mValrevanSeekBarAssetsVsLiabilities.setColorBackground(
                    ContextCompat.getColor(itemView.context, R.color.seek_bar_background_liabilities))

            // Null internal figures count as zero, so the additions below always have a BigDecimal
            // on the left.
            val internalNetPosition = netPositionItem.netPosition.netPosition ?: BigDecimal.ZERO
            val internalLiabilities = netPositionItem.netPosition.totalLiabilities ?: BigDecimal.ZERO
            val internalAssets = netPositionItem.netPosition.totalAssets ?: BigDecimal.ZERO

            val externalAmounts = ExternalAssetUtils.sumAllAmounts(externalAssetsAndLiabilitiesDto)
            // For example, an internal net position of 1000 plus an external sum of 250 displays
            // as 1250.
            val netPosition = internalNetPosition.add(externalAmounts)
            mTxtNetPosition.text = FormatUtils.formatCurrency(netPosition)

            val externalLiabilities = ExternalAssetUtils.sumLiabilities(externalAssetsAndLiabilitiesDto)
            val liabilities = internalLiabilities.add(externalLiabilities)
            mTxtNetLiabilities.text = FormatUtils.formatCurrency(liabilities)
            // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not
            // equal ZERO.
            val isShowLiabilities = liabilities.compareTo(BigDecimal.ZERO) != 0

            val externalAssets = ExternalAssetUtils.sumAssets(externalAssetsAndLiabilitiesDto)
            val totalAssets = internalAssets.add(externalAssets)
            mTxtTotalAssets.text = FormatUtils.formatCurrency(totalAssets)
            val isShowAssetsOnly = totalAssets.compareTo(BigDecimal.ZERO) != 0

            // Ratio is assets divided by (assets minus liabilities). For example, assets 900 and
            // liabilities -100 give a divisor of 1000 and a ratio of 0.9. With liabilities of +100
            // the divisor is 800, the ratio is 1.125, and the bar is hidden.
            val ratio = DecimalUtils.divideToFloat(
                    totalAssets, totalAssets.subtract(liabilities))
            mValrevanSeekBarAssetsVsLiabilities.setProgress(ratio)
            // The progress is set even when the bar ends up hidden.
            mValrevanSeekBarAssetsVsLiabilities.setVisibleIf(canShowSeekBar(ratio))

            mTxtBreakdownAssetInternalLabel.setText(R.string.institution_name)
            mTxtBreakdownAssetInternalAmount.text = FormatUtils.formatCurrency(internalAssets)
            mTxtBreakdownAssetExternalAmount.text = FormatUtils.formatCurrency(externalAssets)
            mTxtBreakdownLiabilityInternalLabel.setText(R.string.institution_name)
            mTxtBreakdownLiabilityInternalAmount.text = FormatUtils.formatCurrency(internalLiabilities)
            mTxtBreakdownLiabilityExterrnalAmount.text = FormatUtils.formatCurrency(externalLiabilities)
            // The asset-liability row, its divider and the liability breakdown appear only when
            // the combined liabilities are non-zero. The asset breakdown depends separately on the
            // combined assets.
            mLayoutAssetLiability.setVisibleIf(isShowLiabilities)
            dividerAssets.setVisibleIf(isShowLiabilities)
            mViewAssetBreakdown.setVisibleIf(isShowAssetsOnly)
            mViewLiabilityBreakdown.setVisibleIf(isShowLiabilities)

            // Overrides the unconditional show a few lines up, so the extra content reflects the
            // item's expanded state.
            mExtraContent.setVisibleIf(netPositionItem.isShowMore)

            mImgSeeMore.setImageResource(
                if (netPositionItem.isShowMore) R.drawable.ic_one_ui_chevron_up_24
                else R.drawable.ic_one_ui_chevron_down_24)
            // Requests the opposite of the current expanded state. If the listener is not an
            // ExpandListener, the safe cast makes the click do nothing.
            mImgSeeMore.setOnClickListener {
                (itemAdapterListener.get() as? OnItemClickDashboardItem.ExpandListener)
                        ?.onClickExpand(adapterPosition, !netPositionItem.isShowMore)
            }
        }

        if (externalAssetsAndLiabilitiesDtoHasData) {
            mBtn.setOnClickListener {
                itemAdapterListener.get()?.onClick(adapterPosition)
            }
            mBtn.visibility = View.VISIBLE
            mViewSeeMore.visibility = View.VISIBLE
        } else {
            // Clearing the listener stops a recycled holder from keeping a click handler bound to
            // an earlier item.
            mBtn.setOnClickListener(null)
            mBtn.visibility = View.GONE
            mViewSeeMore.visibility = View.GONE
        }

        // Set on every bind, even when the menu icon is hidden; the safe cast ignores listeners
        // that do not handle menu clicks.
        mImgMenu.setOnClickListener {
            (itemAdapterListener.get() as? MenuClickListener)?.onClickMenu(adapterPosition)
        }
    }

    // The seek bar is only shown when the ratio is not too close to either end
    private fun canShowSeekBar(ratio: Float): Boolean {
        // Both ends of the range are inclusive, so 0.05 and 0.95 show the bar. NaN fails the range
        // check and hides it.
        return ratio in SHOW_SEEK_BAR_RATIO..0.95f
    }
}
