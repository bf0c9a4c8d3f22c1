/*
 * Binds the quick pay statement pop-up. Nine views for its title, its pager with tabs, and its
 * progress, success and error layouts go onto the activity. Two tap handlers are attached, one on
 * the error OK text and one on the root view. Unbind clears the nine fields and then detaches both
 * listeners, and it may run only once, after construction.
 */
package au.com.valrevan.quickpay.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binder for the Quick Pay Statement PopUp Activity
 **/

public final class QuickPayStatementPopUpActivity_ViewBinding implements Unbinder {
    private QuickPayStatementPopUpActivity target;
    /**
     * Both fields keep the views that were given listeners, so unbind can remove those listeners.
     */
    private View viewErrorOk;
    private View viewRoot;

    public QuickPayStatementPopUpActivity_ViewBinding(QuickPayStatementPopUpActivity target, View source) {
        this.target = target;

        // mLayoutParent and mLayoutContent are typed only as View, so any container class fits
        // these ids.
        target.mLayoutParent = Utils.findRequiredView(source, R.id.parent, "field 'mLayoutParent'");
        target.mLayoutContent = Utils.findRequiredView(source, R.id.content, "field 'mLayoutContent'");
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // The progress, success and error layouts are all required lookups, so each id must exist
        // in the layout or construction fails.
        target.mLayoutProgress = Utils.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress'");
        target.mLayoutSuccess = Utils.findRequiredView(source, R.id.layout_success, "field 'mLayoutSuccess'");
        target.mLayoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'mLayoutError'");
        target.mTxtErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtErrorMessage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.txt_error_ok, "method 'onClickOnErrorOk'");
        viewErrorOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOnErrorOk();
            }
        });

        // root_view is a different id from the parent view bound above, so the root tap handler
        // sits on a separate view from mLayoutParent.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickRootView'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickRootView();
            }
        });
    }

    @Override
    public void unbind() {
        QuickPayStatementPopUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutParent = null;
        target.mLayoutContent = null;
        target.mTxtTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mLayoutProgress = null;
        target.mLayoutSuccess = null;
        target.mLayoutError = null;
        target.mTxtErrorMessage = null;

        // Detaching matters because both listeners hold the activity through the captured
        // constructor argument and would still call it after unbind.
        viewErrorOk.setOnClickListener(null);
        viewErrorOk = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
