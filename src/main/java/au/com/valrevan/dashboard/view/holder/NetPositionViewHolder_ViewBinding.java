/*
 * Binds twenty-one views of NetPositionViewHolder's net position card. They cover the totals, the
 * assets versus liabilities seek bar, the see-more controls, the missing-balances layout, and the
 * internal and external asset and liability breakdown rows. The constructor fills each holder
 * field from the source view, and unbind nulls the same fields in the same order. A field added to
 * one list therefore has to be added to the other. No click handlers are bound here.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.ValrevanSeekBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class NetPositionViewHolder_ViewBinding implements Unbinder {
    private NetPositionViewHolder target;

    public NetPositionViewHolder_ViewBinding(NetPositionViewHolder target, View source) {
        this.target = target;

        // Typed lookups throw IllegalStateException with the quoted field name if the id is
        // missing or the view is of another class.
        target.mTxtNetPosition = Utils.findRequiredViewAsType(source, R.id.txt_net_position, "field 'mTxtNetPosition'", TextView.class);
        target.mTxtTotalAssets = Utils.findRequiredViewAsType(source, R.id.txt_total_assets, "field 'mTxtTotalAssets'", TextView.class);
        // mTxtNetLiabilities reads from txt_total_liabilities. The field and id names differ, so
        // search by id when matching this to the layout.
        target.mTxtNetLiabilities = Utils.findRequiredViewAsType(source, R.id.txt_total_liabilities, "field 'mTxtNetLiabilities'", TextView.class);
        // Plain View lookups like this one accept any view class that has the id.
        target.layoutTotal = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
        // The seek bar must be a ValrevanSeekBar or a subclass, or the lookup throws.
        target.mValrevanSeekBarAssetsVsLiabilities = Utils.findRequiredViewAsType(source, R.id.seekBarAssetsLiabilities, "field 'mValrevanSeekBarAssetsVsLiabilities'", ValrevanSeekBar.class);
        target.mLayoutAssetLiability = Utils.findRequiredView(source, R.id.layout_asset_liability, "field 'mLayoutAssetLiability'");
        target.dividerAssets = Utils.findRequiredView(source, R.id.divider_assets, "field 'dividerAssets'");
        // mBtn is bound from txt_action as a plain View, with no type check and no listener.
        target.mBtn = Utils.findRequiredView(source, R.id.txt_action, "field 'mBtn'");
        // btn_see_more is bound as an ImageView, while see_more below is a separate view bound to
        // mViewSeeMore.
        target.mImgSeeMore = Utils.findRequiredViewAsType(source, R.id.btn_see_more, "field 'mImgSeeMore'", ImageView.class);
        target.mExtraContent = Utils.findRequiredView(source, R.id.layout_extra_content, "field 'mExtraContent'");
        target.mViewSeeMore = Utils.findRequiredView(source, R.id.see_more, "field 'mViewSeeMore'");
        target.layoutMissingBalances = Utils.findRequiredView(source, R.id.layout_missing_balances, "field 'layoutMissingBalances'");
        target.mTxtBreakdownAssetInternalLabel = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_asset_internal_label, "field 'mTxtBreakdownAssetInternalLabel'", TextView.class);
        target.mTxtBreakdownAssetInternalAmount = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_asset_internal_amount, "field 'mTxtBreakdownAssetInternalAmount'", TextView.class);
        // Only the internal breakdown rows have label fields, and the external rows bind just an
        // amount.
        target.mTxtBreakdownAssetExternalAmount = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_asset_external_amount, "field 'mTxtBreakdownAssetExternalAmount'", TextView.class);
        target.mTxtBreakdownLiabilityInternalLabel = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_liability_internal_label, "field 'mTxtBreakdownLiabilityInternalLabel'", TextView.class);
        target.mTxtBreakdownLiabilityInternalAmount = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_liability_internal_amount, "field 'mTxtBreakdownLiabilityInternalAmount'", TextView.class);
        // The quoted description repeats the field's spelling, and that text is what a failure
        // message reports.
        target.mTxtBreakdownLiabilityExterrnalAmount = Utils.findRequiredViewAsType(source, R.id.txt_breakdown_liability_external_amount, "field 'mTxtBreakdownLiabilityExterrnalAmount'", TextView.class);
        target.mViewAssetBreakdown = Utils.findRequiredView(source, R.id.viewAssetBreakdown, "field 'mViewAssetBreakdown'");
        target.mViewLiabilityBreakdown = Utils.findRequiredView(source, R.id.viewLiabilityBreakdown, "field 'mViewLiabilityBreakdown'");
        target.mImgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'mImgMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        NetPositionViewHolder target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of writing to a released
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtNetPosition = null;
        target.mTxtTotalAssets = null;
        target.mTxtNetLiabilities = null;
        target.layoutTotal = null;
        target.mValrevanSeekBarAssetsVsLiabilities = null;
        target.mLayoutAssetLiability = null;
        target.dividerAssets = null;
        target.mBtn = null;
        target.mImgSeeMore = null;
        target.mExtraContent = null;
        target.mViewSeeMore = null;
        target.layoutMissingBalances = null;
        target.mTxtBreakdownAssetInternalLabel = null;
        target.mTxtBreakdownAssetInternalAmount = null;
        target.mTxtBreakdownAssetExternalAmount = null;
        target.mTxtBreakdownLiabilityInternalLabel = null;
        target.mTxtBreakdownLiabilityInternalAmount = null;
        target.mTxtBreakdownLiabilityExterrnalAmount = null;
        target.mViewAssetBreakdown = null;
        target.mViewLiabilityBreakdown = null;
        target.mImgMenu = null;
    }
}
