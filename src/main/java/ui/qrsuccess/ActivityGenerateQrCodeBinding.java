/*
 * Wraps the activity_generate_qr_code layout, whose root is itself a FragmentContainerView, so the
 * root and the single exposed view are the same object. inflate delegates to inflateWithParent,
 * which inflates the layout, optionally attaches it, and then hands the result to bind.
 */
package ui.qrsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import au.com.afg.securitysettings.R;

public final class ActivityGenerateQrCodeBinding {

    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private ActivityGenerateQrCodeBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    public static ActivityGenerateQrCodeBinding bind(@NonNull View view) {
        // Only a null view is rejected here, with the message rootView; a non-null view of another
        // class fails instead with ClassCastException at the cast.
        if (view != null) {
            FragmentContainerView fragmentContainerView = (FragmentContainerView) view;
            return new ActivityGenerateQrCodeBinding(fragmentContainerView, fragmentContainerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGenerateQrCodeBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than viewGroup;
        // attaching is then done by addView, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.activity_generate_qr_code, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public FragmentContainerView getRoot() {
        return this.rootView;
    }
}
