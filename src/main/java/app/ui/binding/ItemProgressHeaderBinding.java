/*
 * Binds the item_progress_header layout, a LinearLayout root with a progress tracker, a title and
 * a description. inflate creates the view tree and calls bind. bind resolves ntb_progress_bar,
 * txt_description and txt_title in that order, and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MacProgressTracker;
import androidx.viewbinding.ViewBindings;

public final class ItemProgressHeaderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MacProgressTracker ntbProgressBar;

    /**
     * txtDescription and txtTitle are both RobotoTextView and are distinguished only by their ids.
     */
    @NonNull
    public final RobotoTextView txtDescription;

    @NonNull
    public final RobotoTextView txtTitle;

    private ItemProgressHeaderBinding(@NonNull LinearLayout rootView, @NonNull MacProgressTracker ntbProgressBar, @NonNull RobotoTextView txtDescription, @NonNull RobotoTextView txtTitle) {
        this.rootView = rootView;
        this.ntbProgressBar = ntbProgressBar;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only informs layout params and bind gets the header
        // root.
        View root = inflater.inflate(R.layout.item_progress_header, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgressHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup. With the tracker present and txt_description
        // absent, the error names txt_description.
        missingId: {
            id = R.id.ntb_progress_bar;
            // The search covers descendants of the root only. A view of another type throws
            // ClassCastException.
            MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
            if (ntbProgressBar == null) {
                break missingId;
            }

            id = R.id.txt_description;
            RobotoTextView txtDescription = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_title;
            RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Requires the header's top element to be a LinearLayout.
            return new ItemProgressHeaderBinding((LinearLayout) rootView, ntbProgressBar,
                    txtDescription, txtTitle);
        }
        // Turns the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
