/*
 * Binds a layout whose root frame wraps a progress bar. bind treats the root as the container,
 * finds the progress_bar child by ID, and throws with that resource name if the child is absent.
 * No inflate methods are present, so callers must pass an existing view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import au.com.afg.ntb.R;
import androidx.viewbinding.ViewBindings;

public final class ProgressBarBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    private ProgressBarBinding(FrameLayout rootView, FrameLayout container, ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;}

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressBarBinding bind(View rootView) {
        int id;
        MissingId: {
            // container and rootView end up as the same FrameLayout. This cast runs before the
            // lookup, so a wrong root type fails before any ID check.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break MissingId;
            }

            return new ProgressBarBinding((FrameLayout) rootView, container, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
