/*
 * Binds the title and three value TextViews of LoyaltyTierSummaryFragment from its layout and
 * nulls them on unbind, so the fragment holds no view references afterwards.
 */
package au.com.valrevan.dashboard.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LoyaltyTierSummaryFragment_ViewBinding implements Unbinder {
    private LoyaltyTierSummaryFragment target;

    public LoyaltyTierSummaryFragment_ViewBinding(LoyaltyTierSummaryFragment target, View source) {
        this.target = target;

        // mTitle is read from txt_sub_title, not from a title id. If any of the four ids is
        // missing, the lookup throws IllegalStateException.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTitle'", TextView.class);
        target.mTxtValue1 = Utils.findRequiredViewAsType(source, R.id.txt_value_1, "field 'mTxtValue1'", TextView.class);
        target.mTxtValue2 = Utils.findRequiredViewAsType(source, R.id.txt_value_2, "field 'mTxtValue2'", TextView.class);
        target.mTxtValue3 = Utils.findRequiredViewAsType(source, R.id.txt_value_3, "field 'mTxtValue3'", TextView.class);
    }

    @Override
    public void unbind() {
        LoyaltyTierSummaryFragment target = this.target;
        // Clearing the target first means a repeated unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTxtValue1 = null;
        target.mTxtValue2 = null;
        target.mTxtValue3 = null;
    }
}
