/*
 * Binds WorkInProgressActivity's views for ButterKnife. The constructor looks up the container
 * view and wires both the close button and the outer container to onClickClose; unbind reverses
 * this. The listener views are kept in fields so unbind can detach them, and unbind may run only
 * once.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.view.View;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class WorkInProgressActivity_ViewBinding implements Unbinder {
    private WorkInProgressActivity target;

    private View viewBtnClose;

    private View viewContainer;

    public WorkInProgressActivity_ViewBinding(final WorkInProgressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the message names the field or
        // method the view was needed for.
        target.mViewContainer = Utils.findRequiredView(source, R.id.account_view_container, "field 'mViewContainer'");
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
        viewBtnClose = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.container, "method 'onClickClose'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        WorkInProgressActivity target = this.target;
        // The first unbind clears target, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewContainer = null;

        // Removing the listeners stops these views from holding references back to the activity.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
