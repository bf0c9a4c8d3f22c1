/*
 * Binds the item_ntb_search layout, whose root view is itself the MBEditView. No child lookup is
 * done. bind casts the root once and exposes it both as the root and as editView, two names for
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.MBEditView;

public final class ItemNtbSearchBinding {
    @NonNull
    private final MBEditView rootView;

    /**
     * Always the same reference as rootView.
     */
    @NonNull
    public final MBEditView editView;

    private ItemNtbSearchBinding(@NonNull MBEditView rootView, @NonNull MBEditView editView) {
        this.rootView = rootView;
        this.editView = editView;
    }

    @NonNull
    public MBEditView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNtbSearchBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind receives the MBEditView root rather than the parent.
        View root = inflater.inflate(R.layout.item_ntb_search, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNtbSearchBinding bind(@NonNull View rootView) {
        // This binding has no ids to check, so an explicit null test takes the place of the
        // missing-view error, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must be an MBEditView, otherwise this cast throws ClassCastException.
        MBEditView editView = (MBEditView) rootView;

        return new ItemNtbSearchBinding((MBEditView) rootView, editView);
    }
}
