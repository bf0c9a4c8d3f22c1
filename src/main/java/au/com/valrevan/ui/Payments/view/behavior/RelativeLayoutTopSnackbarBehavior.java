/*
 * Moves a RelativeLayout in a CoordinatorLayout upward to keep it clear of a Snackbar. Every
 * Snackbar layout is a dependency, so onDependentViewChanged runs as the bar slides in, moves or
 * leaves.
 */
package au.com.valrevan.ui.Payments.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class RelativeLayoutTopSnackbarBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {
    public RelativeLayoutTopSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // For example, a 120-high bar at translation 60 gives 60 - 120 = -60, so the layout
            // rises 60. Once the translation reaches the bar's height, the min keeps the layout at
            // 0.
            child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
            return true;
        }
        return false;
    }
}
