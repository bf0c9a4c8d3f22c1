package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed references for activity_account_groups_migration. btnSave is typed RobotoTextView while
 * btnDisabledSave is a RobotoButton. Each field type must match the view in the layout, or bind
 * throws ClassCastException.
 */
public final class AccountGroupsMigrationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RobotoButton btnCancel;

    @NonNull
    public final RobotoButton btnDisabledSave;

    @NonNull
    public final RobotoTextView btnSave;

    @NonNull
    public final FrameLayout btnSaveLayout;

    @NonNull
    public final LinearLayout ddButtonLayout;

    /**
     * A Guideline is still a required view here. Removing it from the layout makes bind fail, even
     * though no other code may touch it.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView imgSuccessLogin;

    @NonNull
    public final TabLayout originTabLayout;

    @NonNull
    public final ViewPager2 originViewPager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtBody;

    @NonNull
    public final TextView txtTitle;

    private AccountGroupsMigrationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RobotoButton btnCancel, @NonNull RobotoButton btnDisabledSave,
            @NonNull RobotoTextView btnSave, @NonNull FrameLayout btnSaveLayout,
            @NonNull LinearLayout ddButtonLayout, @NonNull Guideline guidelineCenter,
            @NonNull ImageView imgSuccessLogin, @NonNull TabLayout originTabLayout,
            @NonNull ViewPager2 originViewPager, @NonNull ProgressBar progressBar,
            @NonNull TextView txtBody, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDisabledSave = btnDisabledSave;
        this.btnSave = btnSave;
        this.btnSaveLayout = btnSaveLayout;
        this.ddButtonLayout = ddButtonLayout;
        this.guidelineCenter = guidelineCenter;
        this.imgSuccessLogin = imgSuccessLogin;
        this.originTabLayout = originTabLayout;
        this.originViewPager = originViewPager;
        this.progressBar = progressBar;
        this.txtBody = txtBody;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountGroupsMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountGroupsMigrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and attaching is done explicitly below.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_account_groups_migration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the twelve views in order, and the exception names only the first one missing.
     * rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static AccountGroupsMigrationBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.IdResources.btn_cancel;
            RobotoButton btnCancel = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.IdResources.btn_disabled_save;
            RobotoButton btnDisabledSave = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnDisabledSave == null) {
                break missingId;
            }

            id = R.IdResources.btn_save;
            RobotoTextView btnSave = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.IdResources.btn_save_layout;
            FrameLayout btnSaveLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSaveLayout == null) {
                break missingId;
            }

            id = R.IdResources.dd_button_layout;
            LinearLayout ddButtonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ddButtonLayout == null) {
                break missingId;
            }

            id = R.IdResources.guideline_center;
            Guideline guidelineCenter = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.IdResources.img_success_login;
            ImageView imgSuccessLogin = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgSuccessLogin == null) {
                break missingId;
            }

            id = R.IdResources.origin_tab_layout;
            TabLayout originTabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (originTabLayout == null) {
                break missingId;
            }

            id = R.IdResources.origin_view_pager;
            ViewPager2 originViewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (originViewPager == null) {
                break missingId;
            }

            id = R.IdResources.progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.IdResources.txt_body;
            TextView txtBody = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtBody == null) {
                break missingId;
            }

            id = R.IdResources.txt_title;
            TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new AccountGroupsMigrationBinding((ConstraintLayout) rootView, btnCancel,
                    btnDisabledSave, btnSave, btnSaveLayout, ddButtonLayout, guidelineCenter,
                    imgSuccessLogin, originTabLayout, originViewPager, progressBar, txtBody,
                    txtTitle);
        }
        // id is the ID set just before the break that led here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
