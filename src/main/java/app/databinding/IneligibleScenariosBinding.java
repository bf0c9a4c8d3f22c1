package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.MBErrorStatusView;

/**
 * Typed references for fragment_ineligible_scenarios. The two included sections are exposed as
 * nested bindings, not as views.
 */
public final class IneligibleScenariosBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RobotoButton btnClose;

    @NonNull
    public final RobotoButton btnClose2;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ScrollView content;

    @NonNull
    public final DirectDebitContentBinding contentDirectDebit;

    @NonNull
    public final PendingTransactionContentBinding contentPendingTransaction;

    @NonNull
    public final MBErrorStatusView errorState;

    @NonNull
    public final ColorFilterImageView imgBackArrow;

    @NonNull
    public final TextView titleText;

    private IneligibleScenariosBinding(@NonNull ConstraintLayout rootView,
            @NonNull RobotoButton btnClose, @NonNull RobotoButton btnClose2,
            @NonNull LinearLayout buttonLayout, @NonNull ScrollView content,
            @NonNull DirectDebitContentBinding contentDirectDebit,
            @NonNull PendingTransactionContentBinding contentPendingTransaction,
            @NonNull MBErrorStatusView errorState, @NonNull ColorFilterImageView imgBackArrow,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnClose2 = btnClose2;
        this.buttonLayout = buttonLayout;
        this.content = content;
        this.contentDirectDebit = contentDirectDebit;
        this.contentPendingTransaction = contentPendingTransaction;
        this.errorState = errorState;
        this.imgBackArrow = imgBackArrow;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IneligibleScenariosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IneligibleScenariosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and the attach happens below. parent must be
        // non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_ineligible_scenarios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in declaration order and reports only the first missing ID. rootView must be a
     * ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static IneligibleScenariosBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.IdResources.btn_close;
            RobotoButton btnClose = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.IdResources.btn_close2;
            RobotoButton btnClose2 = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnClose2 == null) {
                break missingId;
            }

            id = R.IdResources.button_layout;
            LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.IdResources.content;
            ScrollView content = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.IdResources.content_direct_debit;
            View contentDirectDebit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentDirectDebit == null) {
                break missingId;
            }
            // The nested bind runs before error_state, img_back_arrow and title_text are checked,
            // so anything it throws surfaces ahead of a missing view among those.
            DirectDebitContentBinding binding_contentDirectDebit = DirectDebitContentBinding.bind(contentDirectDebit);

            id = R.IdResources.content_pending_transaction;
            View contentPendingTransaction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentPendingTransaction == null) {
                break missingId;
            }
            PendingTransactionContentBinding binding_contentPendingTransaction = PendingTransactionContentBinding.bind(contentPendingTransaction);

            id = R.IdResources.error_state;
            MBErrorStatusView errorState = (MBErrorStatusView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = R.IdResources.img_back_arrow;
            ColorFilterImageView imgBackArrow = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgBackArrow == null) {
                break missingId;
            }

            id = R.IdResources.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new IneligibleScenariosBinding((ConstraintLayout) rootView, btnClose, btnClose2,
                    buttonLayout, content, binding_contentDirectDebit, binding_contentPendingTransaction,
                    errorState, imgBackArrow, titleText);
        }
        // id still holds the ID that was set just before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
