/*
 * Holds typed references to the five required child views of the fragment_qr_generate_error_dialog
 * layout and to its ConstraintLayout root. inflate and inflateWithParent inflate the layout and
 * end in bind, which can also take an already inflated view. The object is built only after all
 * five lookups succeed, so no public field is null.
 */
package ui.qrsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.securitysettings.R;
import au.com.valrevan.view.robotto.RobotoButton;

import androidx.viewbinding.ViewBindings;

public final class QrGenerateErrorDialogBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeDialogImagebutton;

    @NonNull
    public final TextView errorBodyTextView;

    @NonNull
    public final TextView errorHeaderTextView;

    @NonNull
    public final AppCompatImageView errorScreenImageview;

    @NonNull
    public final RobotoButton tryAgainButton;

    /**
     * textView becomes errorBodyTextView and textView2 becomes errorHeaderTextView, matching
     * bind's order of body before header; swapping the two arguments still compiles but exchanges
     * the texts.
     */
    private QrGenerateErrorDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull TextView textView2, @NonNull AppCompatImageView appCompatImageView, @NonNull RobotoButton robotoButton) {
        this.rootView = constraintLayout;
        this.closeDialogImagebutton = imageButton;
        this.errorBodyTextView = textView;
        this.errorHeaderTextView = textView2;
        this.errorScreenImageview = appCompatImageView;
        this.tryAgainButton = robotoButton;
    }

    @NonNull
    public static QrGenerateErrorDialogBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so a failure names the missing one
        int id = R.id.close_dialog_imagebutton;
        // findChildViewById searches beneath view and returns null for an absent id; the immediate
        // cast throws ClassCastException if the class under the id differs.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.error_body_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.error_header_text_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.error_screen_imageview;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.try_again_button;
                        RobotoButton robotoButton = (RobotoButton) ViewBindings.findChildViewById(view, id);
                        if (robotoButton != null) {
                            // The root is cast to ConstraintLayout only here, after every child
                            // was found.
                            return new QrGenerateErrorDialogBinding((ConstraintLayout) view, imageButton, textView, textView2, appCompatImageView, robotoButton);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; if only try_again_button is missing, the first
        // four checks pass and the message names try_again_button.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static QrGenerateErrorDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static QrGenerateErrorDialogBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; with attachToParent true, addView
        // then needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_qr_generate_error_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Returns the same object bind received, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
