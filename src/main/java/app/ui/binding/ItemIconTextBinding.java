/*
 * Binds the item_icon_text layout, a ConstraintLayout root with an image view and a text view.
 * inflate creates the row and calls bind. bind finds img_icon then text and throws naming
 * whichever is first absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

public final class ItemIconTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final RobotoTextView text;

    /**
     * Both children must be non-null, which bind guarantees before calling.
     */
    private ItemIconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
                                @NonNull RobotoTextView text) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.text = text;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the row's own root.
        View root = inflater.inflate(R.layout.item_icon_text, parent, false);
        // A null parent with attachToParent true throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // img_icon is checked first. If both views are absent, only img_icon is reported.
            id = R.id.img_icon;
            // Throws ClassCastException if the found view is not an ImageView.
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.text;
            RobotoTextView text = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Requires the row's top element to be a ConstraintLayout.
            return new ItemIconTextBinding((ConstraintLayout) rootView, imgIcon, text);
        }
        // id holds the last id tried, either R.id.img_icon or R.id.text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
