/*
 * Holds typed references to the fourteen required child views of the
 * fragment_generate_qr_code_dialog layout, plus its ConstraintLayout root. Callers either inflate
 * the layout through inflate or inflateWithParent, both of which end in bind, or pass an already
 * inflated view straight to bind. bind looks the children up one at a time in a fixed order and
 * builds the object only if every one is present, so every public field is non-null once the
 * binding exists.
 */
package ui.qrsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.securitysettings.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class GenerateQrCodeDialogBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; it is private and reachable only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton appBarCloseIcon;

    @NonNull
    public final MaterialButton buttonVisitHelpCenter;

    /**
     * Looked up under generate_Qr_code_card_view; resource names are case-sensitive, so the mixed
     * case must match the layout exactly.
     */
    @NonNull
    public final MaterialCardView generateQrCodeCardView;

    @NonNull
    public final TextView generateQrCodeHeaderTextView;

    @NonNull
    public final AppCompatImageView generateQrCodeImageView;

    /**
     * bind casts the view under img_auth_icon to FrameLayout, so the layout must declare a
     * FrameLayout or a subclass of it there.
     */
    @NonNull
    public final FrameLayout imgAuthIcon;

    @NonNull
    public final TextView qrDescriptionText1;

    @NonNull
    public final TextView qrDescriptionText2;

    @NonNull
    public final TextView qrDescriptionText3;

    /**
     * This is the tenth lookup in bind, so it is checked only after all nine views before it were
     * found.
     */
    @NonNull
    public final ProgressBar qrProgressBar;

    @NonNull
    public final TextView qrTextLine1;

    @NonNull
    public final TextView qrTextLine2;

    @NonNull
    public final TextView qrTextLine3;

    @NonNull
    public final TextView secuirtyInformationText;

    /**
     * Parameters arrive in bind's lookup order, and the eight TextView parameters are told apart
     * only by position: textView is the header, textView2 to textView4 are qrDescriptionText1 to
     * 3, textView5 to textView7 are qrTextLine1 to 3, and textView8 is secuirtyInformationText.
     * Reordering either side still compiles but silently swaps views.
     */
    private GenerateQrCodeDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull MaterialButton materialButton, @NonNull MaterialCardView materialCardView, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ProgressBar progressBar, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = constraintLayout;
        this.appBarCloseIcon = imageButton;
        this.buttonVisitHelpCenter = materialButton;
        this.generateQrCodeCardView = materialCardView;
        this.generateQrCodeHeaderTextView = textView;
        this.generateQrCodeImageView = appCompatImageView;
        this.imgAuthIcon = frameLayout;
        this.qrDescriptionText1 = textView2;
        this.qrDescriptionText2 = textView3;
        this.qrDescriptionText3 = textView4;
        this.qrProgressBar = progressBar;
        this.qrTextLine1 = textView5;
        this.qrTextLine2 = textView6;
        this.qrTextLine3 = textView7;
        this.secuirtyInformationText = textView8;
    }

    /**
     * Each ViewBindings.findChildViewById call searches beneath view and returns null when no
     * child carries the id. The result is cast at once, so a view with the right id but the wrong
     * class throws ClassCastException rather than the message below.
     */
    @NonNull
    public static GenerateQrCodeDialogBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so a failure names the missing one
        int id = R.id.app_bar_close_icon;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.button_visit_help_center;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton != null) {
                id = R.id.generate_Qr_code_card_view;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (materialCardView != null) {
                    id = R.id.generate_qr_code_header_text_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.generate_Qr_code_image_view;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView != null) {
                            id = R.id.img_auth_icon;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = R.id.qr_description_text_1;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.qr_description_text_2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.qr_description_text_3;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.qr_progress_bar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (progressBar != null) {
                                                id = R.id.qr_text_line_1;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.qr_text_line_2;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        id = R.id.qr_text_line_3;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView7 != null) {
                                                            id = R.id.secuirty_information_text;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView8 != null) {
                                                                // Reached only after all fourteen lookups succeed;
                                                                // the root is cast to ConstraintLayout last, so a
                                                                // wrong root class surfaces only once every child
                                                                // was found.
                                                                return new GenerateQrCodeDialogBinding((ConstraintLayout) view, imageButton, materialButton, materialCardView, textView, appCompatImageView, frameLayout, textView2, textView3, textView4, progressBar, textView5, textView6, textView7, textView8);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if every view up to
        // qr_description_text_3 is found but qr_progress_bar is not, the tenth check fails and the
        // message ends with the full resource name of qr_progress_bar, in the package:type/entry
        // form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static GenerateQrCodeDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static GenerateQrCodeDialogBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs, not
        // viewGroup; viewGroup, when given, is still used to build the root's layout params.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_generate_qr_code_dialog, viewGroup, false);
        // Attaching happens here instead, after inflation, so attachToParent true requires a
        // non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after the attach, so if a child is missing, the view is already inside
        // viewGroup when the exception is thrown.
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
