/*
 * Binds an EditAccountNamesActivity's recycler view and progress bar from the given root view, and
 * nulls both fields on unbind so the activity no longer holds them.
 */
package au.com.valrevan.ui.Accounts.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class EditAccountNamesActivity_ViewBinding implements Unbinder {
    private EditAccountNamesActivity target;

    public EditAccountNamesActivity_ViewBinding(EditAccountNamesActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        EditAccountNamesActivity target = this.target;
        // Guards against a second unbind: target is null after the first call, so this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
