/*
 * Moves a FloatingActionButton in a CoordinatorLayout upward to keep it clear of a Snackbar.
 * layoutDependsOn marks every Snackbar layout as a dependency, so the coordinator calls
 * onDependentViewChanged whenever one moves or resizes.
 */
package au.com.valrevan.ui.Payments.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class FabTopSnackbarBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    public FabTopSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // The shift is the bar's translation minus its height, capped at 0 so the button only
            // moves up. A 144-high bar at translation 0 gives -144; at translation 200 it gives
            // 56, which is capped to 0.
            child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
            return true;
        }
        return false;
    }
}
