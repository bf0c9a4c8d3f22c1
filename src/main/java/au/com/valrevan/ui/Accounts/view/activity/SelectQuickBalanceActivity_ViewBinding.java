/*
 * Binds SelectQuickBalanceActivity's recycler_view and progress_bar into mRecyclerView and
 * mProgressBar, the two fields its onCreate relies on, and nulls them on unbind.
 */
package au.com.valrevan.ui.Accounts.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SelectQuickBalanceActivity_ViewBinding implements Unbinder {
    private SelectQuickBalanceActivity target;

    public SelectQuickBalanceActivity_ViewBinding(SelectQuickBalanceActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SelectQuickBalanceActivity target = this.target;
        // A second unbind throws, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
