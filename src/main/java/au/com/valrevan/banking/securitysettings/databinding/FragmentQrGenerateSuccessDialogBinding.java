/*
 * Inflates the QR login success dialog layout and binds its dashboard and close buttons. Both
 * inflate overloads end in bind, which finds each button by id under the root and keeps the root
 * as a ConstraintLayout. The one-argument inflate passes no parent and does not attach.
 */
package au.com.valrevan.banking.securitysettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.securitysettings.R;
import au.com.valrevan.view.robotto.RobotoButton;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the two buttons of the QR login success dialog. A missing one makes bind throw, so no
 * field is null afterwards.
 */
public final class FragmentQrGenerateSuccessDialogBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RobotoButton goToDashboardButton;

    @NonNull
    public final ImageButton successCloseButton;

    private FragmentQrGenerateSuccessDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RobotoButton robotoButton, @NonNull ImageButton imageButton) {
        this.rootView = constraintLayout;
        this.goToDashboardButton = robotoButton;
        this.successCloseButton = imageButton;
    }

    @NonNull
    public static FragmentQrGenerateSuccessDialogBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so a failure names the missing one
        int id = R.id.go_to_dashboard_button;
        // The close button is looked up only once the dashboard button is found, so the error
        // names the first missing view.
        RobotoButton robotoButton = (RobotoButton) ViewBindings.findChildViewById(view, id);
        if (robotoButton != null) {
            id = R.id.success_close_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                // The cast requires the root view to be a ConstraintLayout; any other root throws
                // a ClassCastException.
                return new FragmentQrGenerateSuccessDialogBinding((ConstraintLayout) view, robotoButton, imageButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentQrGenerateSuccessDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentQrGenerateSuccessDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach false, so it only supplies layout params; attaching is
        // done by hand below.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_qr_generate_success_dialog, viewGroup, false);
        // Passing true here needs a non-null viewGroup, otherwise addView throws.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
