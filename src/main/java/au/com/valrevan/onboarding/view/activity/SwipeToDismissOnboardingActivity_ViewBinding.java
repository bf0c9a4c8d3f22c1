/*
 * Stores the onboarding view and the row view of the activity in its fields, and sets them back to
 * null in unbind. Both ids must exist in source.
 */
package au.com.valrevan.onboarding.view.activity;

import android.view.View;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SwipeToDismissOnboardingActivity_ViewBinding implements Unbinder {
    private SwipeToDismissOnboardingActivity target;

    public SwipeToDismissOnboardingActivity_ViewBinding(SwipeToDismissOnboardingActivity target, View source) {
        this.target = target;

        target.mOnBoardingView = Utils.findRequiredView(source, R.id.onBoarding, "field 'mOnBoardingView'");
        // Both fields are plain View lookups with no cast, so any view type under these ids is
        // accepted.
        target.mRow = Utils.findRequiredView(source, R.id.row, "field 'mRow'");
    }

    @Override
    public void unbind() {
        SwipeToDismissOnboardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOnBoardingView = null;
        target.mRow = null;
    }
}
