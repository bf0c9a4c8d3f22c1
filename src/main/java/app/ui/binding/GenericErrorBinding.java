/*
 * Binds the fragment_generic_error layout, whose root is itself the error status widget. bind
 * therefore does no child lookups, and both stored references point to the same object. inflate
 * builds the view and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.ErrorStatusView;

public final class GenericErrorBinding {
    private final ErrorStatusView rootView;
    public final ErrorStatusView errorStatus;
    private GenericErrorBinding(ErrorStatusView rootView, ErrorStatusView errorStatus) {
        this.rootView = rootView;
        this.errorStatus = errorStatus;
    }


    /**
     * A null root is rejected with a NullPointerException carrying "rootView". A non-null root of
     * another type fails at the cast below with ClassCastException.
     */
    public static GenericErrorBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ErrorStatusView errorStatus = (ErrorStatusView) rootView;
        return new GenericErrorBinding((ErrorStatusView) rootView, errorStatus);
    }

    public static GenericErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GenericErrorBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.fragment_generic_error, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root of the layout.
     */
    public ErrorStatusView getRoot() {
        return rootView;
    }
}
