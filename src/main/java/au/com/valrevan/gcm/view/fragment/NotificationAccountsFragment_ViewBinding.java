/*
 * Sets the fragment's list, next label, done button layout and toolbar fields from the source
 * view. It also wires the done button so that clicks call onClickDone on the fragment. The button
 * view is kept in a field so that unbind() can remove its listener after clearing the fragment's
 * fields. unbind() works only once.
 */
package au.com.valrevan.gcm.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationAccountsFragment_ViewBinding implements Unbinder {
    private NotificationAccountsFragment target;

    private View doneButton;

    public NotificationAccountsFragment_ViewBinding(final NotificationAccountsFragment target,
                                                    View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source,
                R.id.txt_next, "field 'mBtnNext'", TextView.class);
        // The description names both the field and the click method because this one view serves
        // both.
        doneButton = Utils.findRequiredView(source,
                R.id.layout_done_button, "field 'mLayoutBtn' and method 'onClickDone'");
        // Casts the view already found, so the same view becomes mLayoutBtn and the click source.
        target.mLayoutBtn = Utils.castView(doneButton,
                R.id.layout_done_button, "field 'mLayoutBtn'", FrameLayout.class);

        // The debouncing listener drops rapid repeat clicks, so a fast double tap gives one
        // onClickDone call.
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {

                // Uses the captured constructor argument, not the field, so the call still works
                // after this.target is nulled, until the listener is removed.
                target.onClickDone();
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NotificationAccountsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mBtnNext = null;
        target.mLayoutBtn = null;
        target.mToolbar = null;

        // Removing the listener stops later clicks from reaching a fragment whose bindings are
        // gone.
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
