/*
 * Binds the activity_security_step_up_info layout, which needs only one child, an AppBarLayout,
 * besides the ConstraintLayout root. The inflate methods end in bind, which throws with the
 * resource name of appbarSecurityStepUpInfo when that child is absent.
 */
package ui.qrsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.securitysettings.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class SecurityStepUpInfoBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarSecurityStepUpInfo;

    private SecurityStepUpInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout) {
        this.rootView = constraintLayout;
        this.appbarSecurityStepUpInfo = appBarLayout;
    }

    @NonNull
    public static SecurityStepUpInfoBinding bind(@NonNull View view) {
        // With a single lookup, the id constant is used directly in both the search and the error
        // message, so no tracking variable is needed.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbarSecurityStepUpInfo);
        if (appBarLayout != null) {
            return new SecurityStepUpInfoBinding((ConstraintLayout) view, appBarLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appbarSecurityStepUpInfo)));
    }

    @NonNull
    public static SecurityStepUpInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SecurityStepUpInfoBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching so that the call returns its root; attaching
        // then happens through addView, which requires viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.activity_security_step_up_info, viewGroup, false);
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
