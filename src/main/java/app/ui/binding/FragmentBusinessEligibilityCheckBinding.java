/*
 * Binds the fragment_business_eligibility_check layout: a content block with a Lottie animation, a
 * loading label and an error status view. The root ConstraintLayout is exposed twice, once as the
 * root and once as container. inflate creates the tree and delegates to bind. bind throws if any
 * looked-up view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.ErrorStatusView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class FragmentBusinessEligibilityCheckBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind takes it from the root directly rather
     * than looking it up.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LottieAnimationView lottieBosSkycLoop;

    @NonNull
    public final ErrorStatusView statusView;

    @NonNull
    public final TextView txtLoading;

    private FragmentBusinessEligibilityCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull LinearLayout layoutContent, @NonNull LottieAnimationView lottieBosSkycLoop, @NonNull ErrorStatusView statusView, @NonNull TextView txtLoading) {
        this.rootView = rootView;
        this.container = container;
        this.layoutContent = layoutContent;
        this.lottieBosSkycLoop = lottieBosSkycLoop;
        this.statusView = statusView;
        this.txtLoading = txtLoading;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusinessEligibilityCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessEligibilityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so bind gets the layout's root even when a
        // parent is passed.
        View root = inflater.inflate(R.layout.fragment_business_eligibility_check, parent, false);
        // A null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessEligibilityCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No id lookup happens here, so container can never trigger the missing-view error. A
            // root that is not a ConstraintLayout throws ClassCastException instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // findChildViewById does not match the root itself, so these ids must sit on
            // descendants.
            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.lottie_bos_skyc_loop;
            LottieAnimationView lottieBosSkycLoop = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieBosSkycLoop == null) {
                break missingId;
            }

            id = R.id.status_view;
            ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.txt_loading;
            TextView txtLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLoading == null) {
                break missingId;
            }

            // rootView and container are passed as the same reference, one under each field.
            return new FragmentBusinessEligibilityCheckBinding((ConstraintLayout) rootView, container,
                    layoutContent, lottieBosSkycLoop, statusView, txtLoading);
        }
        // Only the four looked-up ids can be reported here. For example, a missing txt_loading
        // leaves id at R.id.txt_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
