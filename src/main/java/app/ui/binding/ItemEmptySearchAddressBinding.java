/*
 * Binds the item_empty_search_address layout, a LinearLayout root holding a single text view with
 * id txt. bind looks that one view up and returns the binding, or throws naming txt when it is
 * absent.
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
import androidx.viewbinding.ViewBindings;

public final class ItemEmptySearchAddressBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView txt;

    /**
     * Private, so bind is the only path that creates an instance.
     */
    private ItemEmptySearchAddressBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView txt) {
        this.rootView = rootView;
        this.txt = txt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind gets the row root; parent supplies layout params
        // only.
        View root = inflater.inflate(R.layout.item_empty_search_address, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptySearchAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.txt;
            RobotoTextView txt = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            // The test is inverted compared with the other bindings: success returns at once, and
            // only a null falls through to the break.
            if (txt != null) {
                return new ItemEmptySearchAddressBinding((LinearLayout) rootView, txt);
            }
            // Reached only when txt is null, so id always equals R.id.txt below.
            break missingId;
        }
        // With one lookup, the message can only ever name txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
