/*
 * Binds the list_item_two_horizontal_buttons layout: a LinearLayout root with two RobotoButton
 * children, btnFirst and btnSecond. inflate passes the new root to bind, which checks btn_first
 * and then btn_second and throws a NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import androidx.viewbinding.ViewBindings;

public final class TwoHorizontalButtonsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoButton btnFirst;

    @NonNull
    public final RobotoButton btnSecond;

    private TwoHorizontalButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull RobotoButton btnFirst, @NonNull RobotoButton btnSecond) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoHorizontalButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the item root; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_two_horizontal_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoHorizontalButtonsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If btn_first is missing, btn_second is never looked up and the message names
            // btn_first.
            id = R.id.btn_first;
            RobotoButton btnFirst = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFirst == null) {
                break missingId;
            }

            id = R.id.btn_second;
            RobotoButton btnSecond = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSecond == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TwoHorizontalButtonsBinding((LinearLayout) rootView, btnFirst, btnSecond);
        }
        // getResourceName yields the full resource name, so the message ends in id/btn_first or
        // id/btn_second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
