/*
 * Fills five fields of DashboardManagementActivity from views found by id in the source view, and
 * nulls them again in unbind. There are no click bindings, so unbind only clears fields. Construct
 * once and unbind once, because a second unbind throws.
 */
package au.com.valrevan.dashboard.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DashboardManagementActivity_ViewBinding implements Unbinder {
    private DashboardManagementActivity target;

    public DashboardManagementActivity_ViewBinding(DashboardManagementActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class in the typed lookups, throws
        // IllegalStateException naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // These three are plain View lookups with no type check, so any view with the id is
        // accepted.
        target.mOnBoardingView = Utils.findRequiredView(source, R.id.onBoarding, "field 'mOnBoardingView'");
        target.mViewToReposition = Utils.findRequiredView(source, R.id.row, "field 'mViewToReposition'");
        target.mViewToResize = Utils.findRequiredView(source, R.id.background, "field 'mViewToResize'");
    }

    @Override
    public void unbind() {
        DashboardManagementActivity target = this.target;
        // The target field is the only state, and nulling it before clearing makes any later
        // unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mOnBoardingView = null;
        target.mViewToReposition = null;
        target.mViewToResize = null;
    }
}
