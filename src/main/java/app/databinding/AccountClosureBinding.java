package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.MBErrorStatusView;

import app.ui.binding.ProgressBarBinding;

/**
 * Holds typed references to every ID'd view in the activity_account_closure layout, captured once
 * by bind. After construction every field is non-null, because a missing view makes bind throw
 * instead of building an instance.
 */
public final class AccountClosureBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accName;

    @NonNull
    public final TextView accNo;

    @NonNull
    public final TextView advisorName;

    @NonNull
    public final TextView advisorNumber;

    @NonNull
    public final TextView advisorText;

    @NonNull
    public final ImageView bgIllustrationScene;

    @NonNull
    public final TextView bsb;

    @NonNull
    public final Group content;

    @NonNull
    public final ConstraintLayout contentAdvisor;

    @NonNull
    public final LinearLayoutCompat contentBsbAccNo;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final MBErrorStatusView errorState;

    @NonNull
    public final ImageView externalLinksIv;

    @NonNull
    public final TextView externalLinksText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ColorFilterImageView imgBackArrow;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * A nested binding for an included layout rather than a bare View; it is built from the
     * included root during bind.
     */
    @NonNull
    public final ProgressBarBinding layoutProgressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that instances come only from bind, after every required view has passed its null
     * check.
     */
    private AccountClosureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accName,
            @NonNull TextView accNo, @NonNull TextView advisorName, @NonNull TextView advisorNumber,
            @NonNull TextView advisorText, @NonNull ImageView bgIllustrationScene,
            @NonNull TextView bsb, @NonNull Group content, @NonNull ConstraintLayout contentAdvisor,
            @NonNull LinearLayoutCompat contentBsbAccNo, @NonNull TextView detailsText,
            @NonNull View divider1, @NonNull View divider2, @NonNull MBErrorStatusView errorState,
            @NonNull ImageView externalLinksIv, @NonNull TextView externalLinksText,
            @NonNull TextView headerText, @NonNull ColorFilterImageView imgBackArrow,
            @NonNull ImageView imgProfile, @NonNull ConstraintLayout layout,
            @NonNull ProgressBarBinding layoutProgressBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.accName = accName;
        this.accNo = accNo;
        this.advisorName = advisorName;
        this.advisorNumber = advisorNumber;
        this.advisorText = advisorText;
        this.bgIllustrationScene = bgIllustrationScene;
        this.bsb = bsb;
        this.content = content;
        this.contentAdvisor = contentAdvisor;
        this.contentBsbAccNo = contentBsbAccNo;
        this.detailsText = detailsText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.errorState = errorState;
        this.externalLinksIv = externalLinksIv;
        this.externalLinksText = externalLinksText;
        this.headerText = headerText;
        this.imgBackArrow = imgBackArrow;
        this.imgProfile = imgProfile;
        this.layout = layout;
        this.layoutProgressBar = layoutProgressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountClosureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountClosureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. parent only supplies layout params here, and the
        // attach is done explicitly below so bind runs on the returned root in both cases. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_closure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any required view.
        return bind(root);
    }

    /**
     * Checks the required views in a fixed order, and the first null result ends the labelled
     * block with id still holding that view's ID. The exception therefore names only the first
     * missing view, even when several are absent. rootView must itself be a ConstraintLayout, or
     * the final cast throws ClassCastException.
     */
    @NonNull
    public static AccountClosureBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.IdResources.acc_name;
            // A view of another type under this ID throws ClassCastException here, not the
            // missing-view error.
            TextView accName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accName == null) {
                break missingId;
            }

            id = R.IdResources.acc_no;
            TextView accNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accNo == null) {
                break missingId;
            }

            id = R.IdResources.advisor_name_text;
            TextView advisorName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (advisorName == null) {
                break missingId;
            }

            id = R.IdResources.advisor_number_text;
            TextView advisorNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (advisorNumber == null) {
                break missingId;
            }

            id = R.IdResources.advisor_text;
            TextView advisorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (advisorText == null) {
                break missingId;
            }

            id = R.IdResources.bg_illustration_scene;
            ImageView bgIllustrationScene = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bgIllustrationScene == null) {
                break missingId;
            }

            id = R.IdResources.bsb;
            TextView bsb = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bsb == null) {
                break missingId;
            }

            id = R.IdResources.content;
            Group content = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.IdResources.content_advisor;
            ConstraintLayout contentAdvisor = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentAdvisor == null) {
                break missingId;
            }

            id = R.IdResources.content_bsb_acc_no;
            LinearLayoutCompat contentBsbAccNo = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentBsbAccNo == null) {
                break missingId;
            }

            id = R.IdResources.details_text;
            TextView detailsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.IdResources.divider1;
            // No cast, so any view type is accepted under divider1 and divider2.
            View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.IdResources.divider2;
            View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.IdResources.error_state;
            MBErrorStatusView errorState = (MBErrorStatusView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = R.IdResources.external_links_iv;
            ImageView externalLinksIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (externalLinksIv == null) {
                break missingId;
            }

            id = R.IdResources.external_links_text;
            TextView externalLinksText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (externalLinksText == null) {
                break missingId;
            }

            id = R.IdResources.header_text;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.IdResources.img_back_arrow;
            ColorFilterImageView imgBackArrow = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgBackArrow == null) {
                break missingId;
            }

            id = R.IdResources.img_profile;
            ImageView imgProfile = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.IdResources.layout;
            ConstraintLayout layout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.IdResources.layout_progress_bar;
            View layoutProgressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressBar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a non-null
            // included root. Anything it throws surfaces before recycler_view and title_text are
            // checked.
            ProgressBarBinding binding_layoutProgressBar = ProgressBarBinding.bind(layoutProgressBar);

            id = R.IdResources.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.IdResources.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AccountClosureBinding((ConstraintLayout) rootView, accName, accNo,
                    advisorName, advisorNumber, advisorText, bgIllustrationScene, bsb, content,
                    contentAdvisor, contentBsbAccNo, detailsText, divider1, divider2, errorState,
                    externalLinksIv, externalLinksText, headerText, imgBackArrow, imgProfile, layout,
                    binding_layoutProgressBar, recyclerView, titleText);
        }
        // Reached only through a break, so id is the first missing ID. getResourceName throws if
        // the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
