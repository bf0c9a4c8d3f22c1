/*
 * Shows a screen whose close button, outer container and back key all finish the activity with a
 * shared-element fade. onCreate injects dependencies, inflates the layout, binds views through
 * ButterKnife and then configures the window transitions on the bound container. Every exit goes
 * through supportFinishAfterTransition, so the return transition plays on the way out.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import au.com.afg.R;
import au.com.valrevan.view.BaseActivity;
import au.com.valrevan.view.BaseView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AndroidExtKt;

import app.transition.FadeInChangeBounds;
import app.transition.FadeOutChangeBounds;

public class WorkInProgressActivity extends BaseActivity implements BaseView {

    @BindView(R.id.account_view_container)
    View mViewContainer;

    public static Intent newIntent(Context context) {
        return new Intent(context, WorkInProgressActivity.class);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @OnClick({R.id.btn_close, R.id.container})
    public void onClickClose() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate and before any view is bound.
        AndroidExtKt.getAppComponent(this).injectWorkInProgressActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_work_in_progress);
        ButterKnife.bind(this);
        // configureTransitions reads mViewContainer, so it must run after ButterKnife.bind; before
        // that the field is null.
        configureTransitions();
    }

    private void configureTransitions() {
        // Shared-element transitions pair views by this name, so the launching side must use the
        // same string.
        ViewCompat.setTransitionName(mViewContainer, "container");
        // Overlap is turned off for enter and return so the container's fade-in and fade-out, each
        // built with 250, run in sequence with the window's own transition rather than alongside
        // it.
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setSharedElementEnterTransition(new FadeInChangeBounds(250));
        getWindow().setAllowReturnTransitionOverlap(false);
        getWindow().setSharedElementReturnTransition(new FadeOutChangeBounds(250));
    }
}
