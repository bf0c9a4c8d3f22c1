package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoCheckBox;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one ntb_item_text_choice row: a CardView root holding a checkbox and its label, both
 * required.
 */
public final class TextChoiceItemBinding {
    private final CardView rootView;
    public final RobotoCheckBox checkBox;
    public final RobotoTextView textView;
    private TextChoiceItemBinding(CardView rootView, RobotoCheckBox checkBox, RobotoTextView textView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.textView = textView;
    }


    public static TextChoiceItemBinding bind(View rootView) {
        int id;
        // A null lookup breaks to the throw with id still holding the failed id, so the message
        // names checkbox or txt.
        MissingId: {
            id = R.IdResources.checkbox;
            RobotoCheckBox checkBox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break MissingId;
            }

            id = R.IdResources.txt;
            RobotoTextView textView = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break MissingId;
            }

            // The CardView cast comes after both lookups, so a root of another type fails with
            // ClassCastException.
            return new TextChoiceItemBinding((CardView) rootView, checkBox, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextChoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToRoot) {
        // Inflated unattached and added by hand so bind receives the card itself. parent must be
        // non-null when attachToRoot is true.
        View root = inflater.inflate(R.layout.ntb_item_text_choice, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root of the layout.
     */
    public CardView getRoot() {
        return rootView;
    }
}
