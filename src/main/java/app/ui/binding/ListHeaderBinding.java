/*
 * Binds the ntb_item_search_list_header layout, whose root is a single text view. headerText and
 * the root are the same object, so bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class ListHeaderBinding {
    private final RobotoTextView rootView;
    public final RobotoTextView headerText;
    private ListHeaderBinding(RobotoTextView rootView, RobotoTextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }


    /**
     * Null is rejected by name; a root that is not a RobotoTextView fails at the cast with
     * ClassCastException.
     */
    public static ListHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RobotoTextView headerText = (RobotoTextView) rootView;
        return new ListHeaderBinding((RobotoTextView) rootView, headerText);
    }

    /**
     * Only this three-argument form exists. Attaching happens through addView after inflating, so
     * true with a null parent throws NullPointerException.
     */
    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToRoot) {
        View root = inflater.inflate(R.layout.ntb_item_search_list_header, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root of the layout.
     */
    public RobotoTextView getRoot() {
        return rootView;
    }
}
