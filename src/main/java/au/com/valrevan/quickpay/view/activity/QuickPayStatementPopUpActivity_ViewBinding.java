package au.com.valrevan.quickpay.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import binding.ClickListener;
import binding.ButterKnifeBinder;

/**
 * View binder for the Quick Pay Statement PopUp Activity
 **/

public final class QuickPayStatementPopUpActivity_ViewBinding implements Unbinder {
    private QuickPayStatementPopUpActivity target;
    private View viewErrorOk;
    private View viewRoot;

    /**
     * The parent, content, progress, success and error layouts are looked up without a type
     * argument. Only the title, pager, tab and error text views are requested with a class.
     */
    public QuickPayStatementPopUpActivity_ViewBinding(QuickPayStatementPopUpActivity target, View source) {
        this.target = target;

        target.mLayoutParent = ButterKnifeBinder.findView(source, R.ViewIds.parent, "field 'mLayoutParent'");
        target.mLayoutContent = ButterKnifeBinder.findView(source, R.ViewIds.content, "field 'mLayoutContent'");
        target.mTxtTitle = ButterKnifeBinder.findTypedView(source, R.ViewIds.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mViewPager = ButterKnifeBinder.findTypedView(source, R.ViewIds.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = ButterKnifeBinder.findTypedView(source, R.ViewIds.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mLayoutProgress = ButterKnifeBinder.findView(source, R.ViewIds.layout_progress, "field 'mLayoutProgress'");
        target.mLayoutSuccess = ButterKnifeBinder.findView(source, R.ViewIds.layout_success, "field 'mLayoutSuccess'");
        target.mLayoutError = ButterKnifeBinder.findView(source, R.ViewIds.layout_error, "field 'mLayoutError'");
        target.mTxtErrorMessage = ButterKnifeBinder.findTypedView(source, R.ViewIds.txt_error, "field 'mTxtErrorMessage'", TextView.class);

        View view;
        // The error OK tap calls onClickOnErrorOk on the activity passed in. The tapped view is
        // also kept in viewErrorOk.
        view = ButterKnifeBinder.findView(source, R.ViewIds.txt_error_ok, "method 'onClickOnErrorOk'");
        viewErrorOk = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOnErrorOk();
            }
        });

        // root_view is bound to onClickRootView here, the same id and handler name used in the
        // payment options binder.
        view = ButterKnifeBinder.findView(source, R.ViewIds.root_view, "method 'onClickRootView'");
        viewRoot = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickRootView();
            }
        });
    }
}
