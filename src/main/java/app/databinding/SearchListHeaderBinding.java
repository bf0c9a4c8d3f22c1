/*
 * Wraps a list-header layout whose root is itself the header text view, so header and the root are
 * the same object. inflate passes the inflated root to bind, which does no child lookup and only
 * checks and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class SearchListHeaderBinding {
    @NonNull
    private final RobotoTextView rootView;

    @NonNull
    public final RobotoTextView header;

    private SearchListHeaderBinding(@NonNull RobotoTextView rootView,
            @NonNull RobotoTextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    public RobotoTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListHeaderBinding bind(@NonNull View rootView) {
        // Guards the @NonNull parameter at runtime. A root that is not a RobotoTextView still
        // fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RobotoTextView header = (RobotoTextView) rootView;

        return new SearchListHeaderBinding((RobotoTextView) rootView, header);
    }
}
