/*
 * Looks up three views in the source layout by id and stores them in the activity's swipe
 * container, list and progress bar fields. unbind() clears those fields, and it may run only once
 * per binding.
 */
package au.com.valrevan.gcm.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationSettingsActivity_ViewBinding implements Unbinder {
    private NotificationSettingsActivity target;

    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target,
                                                    View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent or the view has another type; the
        // quoted field text is used in that message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the target's fields are.
        NotificationSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any second unbind() fail at the check above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
