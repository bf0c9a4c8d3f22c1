package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.dashboard.view.BalloonRenderView;
import au.com.valrevan.dashboard.view.PaymentSelectionShortcutImpl;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.BezelImageView;
import au.com.valrevan.widget.CustomAppBarLayout;
import au.com.valrevan.widget.DashboardBehaviorImageView;
import au.com.valrevan.widget.DrawShadowFrameLayout;
import au.com.valrevan.widget.FadeInView;
import au.com.valrevan.widget.LoginSeekBar;
import au.com.valrevan.widget.PullToRefreshContainer;
import au.com.valrevan.widget.PullableCircularProgressBar;
import au.com.valrevan.widget.RecycleViewDelegateFrameLayout;
import au.com.valrevan.widget.ScaleDownRelativeLayout;
import au.com.valrevan.widget.amount.AutoResizeRobotoTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_dashboard. All fields are non-null after construction,
 * since the private constructor is called only from bind after every required lookup has
 * succeeded.
 */
public final class DashboardBinding {
    /**
     * rootLayout refers to the same DrawShadowFrameLayout, because bind passes the cast rootView
     * for both.
     */
    private final DrawShadowFrameLayout root;
    public final Toolbar actionBar;
    public final FrameLayout actionBarLogo;
    public final LottieAnimationView anniversaryAnimationView;
    public final ConstraintLayout anniversaryAnimationContainer;
    public final LinearLayout appBarContainer;
    public final CustomAppBarLayout appBar;
    public final BalloonRenderView balloonAnimationView;
    public final FadeInView fadeInView;
    public final AppCompatImageView imgBeach;
    public final DashboardBehaviorImageView imgBeachBlurred;
    public final BezelImageView imgBezelProfile;
    public final PaymentSelectionShortcutImpl macFloatingActionMenu;
    public final DrawShadowFrameLayout rootLayout;
    public final PullToRefreshContainer pullRefreshLayout;
    public final PullableCircularProgressBar pullableProgressImageView;
    public final RecycleViewDelegateFrameLayout recyclerViewDelegate;
    public final RecyclerView recyclerViewSummary;
    public final ScaleDownRelativeLayout scaleDownLayout;
    public final LoginSeekBar seekBarLogin;
    public final AutoResizeRobotoTextView txtHeaderTitle;
    public final RobotoTextView txtHeaderTitleHandWritten;

    /**
     * Argument order in bind must follow this list exactly. Root and rootLayout share a type, as
     * do any two views of the same class, so a swapped argument compiles and binds the wrong view.
     */
    private DashboardBinding(DrawShadowFrameLayout root, Toolbar actionBar, FrameLayout actionBarLogo, LottieAnimationView anniversaryAnimationView, ConstraintLayout anniversaryAnimationContainer, LinearLayout appBarContainer, CustomAppBarLayout appBar, BalloonRenderView balloonAnimationView, FadeInView fadeInView, AppCompatImageView imgBeach, DashboardBehaviorImageView imgBeachBlurred, BezelImageView imgBezelProfile, PaymentSelectionShortcutImpl macFloatingActionMenu, DrawShadowFrameLayout rootLayout, PullToRefreshContainer pullRefreshLayout, PullableCircularProgressBar pullableProgressImageView, RecycleViewDelegateFrameLayout recyclerViewDelegate, RecyclerView recyclerViewSummary, ScaleDownRelativeLayout scaleDownLayout, LoginSeekBar seekBarLogin, AutoResizeRobotoTextView txtHeaderTitle, RobotoTextView txtHeaderTitleHandWritten) {
        this.root = root;
        this.actionBar = actionBar;
        this.actionBarLogo = actionBarLogo;
        this.anniversaryAnimationView = anniversaryAnimationView;
        this.anniversaryAnimationContainer = anniversaryAnimationContainer;
        this.appBarContainer = appBarContainer;
        this.appBar = appBar;
        this.balloonAnimationView = balloonAnimationView;
        this.fadeInView = fadeInView;
        this.imgBeach = imgBeach;
        this.imgBeachBlurred = imgBeachBlurred;
        this.imgBezelProfile = imgBezelProfile;
        this.macFloatingActionMenu = macFloatingActionMenu;
        this.rootLayout = rootLayout;
        this.pullRefreshLayout = pullRefreshLayout;
        this.pullableProgressImageView = pullableProgressImageView;
        this.recyclerViewDelegate = recyclerViewDelegate;
        this.recyclerViewSummary = recyclerViewSummary;
        this.scaleDownLayout = scaleDownLayout;
        this.seekBarLogin = seekBarLogin;
        this.txtHeaderTitle = txtHeaderTitle;
        this.txtHeaderTitleHandWritten = txtHeaderTitleHandWritten;
    }

    public DrawShadowFrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout_* attributes are not
     * turned into layout params. The caller gets a detached view to add or set as content.
     */
    public static DashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation always uses attachToRoot
     * false so the layout's own root is returned and handed to bind. A non-null parent still lets
     * the root's layout params be built.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks every required id in a fixed order and throws at the first null result, so it never
     * returns null or a partial binding. When several views are missing, only the earliest in this
     * order is named. A view of a different class than expected fails its cast with
     * ClassCastException before any message is built.
     */
    public static DashboardBinding bind(View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.ViewIds.accounts_actionbar;
        // id already holds accounts_actionbar from the line above, so a missing toolbar is
        // reported by that name.
        Toolbar toolbarFindChildViewById = (Toolbar) ViewBindings.findChildViewById(rootView, R.ViewIds.accounts_actionbar);
        if (toolbarFindChildViewById != null) {
            // Each id is set before its lookup so the exception after the nest names the view that
            // failed. Setting it afterwards would report the previous view.
            id = R.ViewIds.accounts_actionbar_logo;
            FrameLayout frameLayoutFindChildViewById = (FrameLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.accounts_actionbar_logo);
            if (frameLayoutFindChildViewById != null) {
                id = R.ViewIds.anniversary_animation_view;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.ViewIds.anniversary_animation_view);
                if (lottieAnimationView != null) {
                    id = R.ViewIds.anniversary_animation_view_container;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.anniversary_animation_view_container);
                    if (constraintLayout != null) {
                        id = R.ViewIds.app_bar_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.app_bar_container);
                        if (linearLayout != null) {
                            id = R.ViewIds.appbar;
                            CustomAppBarLayout customAppBarLayout = (CustomAppBarLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.appbar);
                            if (customAppBarLayout != null) {
                                id = R.ViewIds.balloonAnimationView;
                                BalloonRenderView balloonRenderView = (BalloonRenderView) ViewBindings.findChildViewById(rootView, R.ViewIds.balloonAnimationView);
                                if (balloonRenderView != null) {
                                    id = R.ViewIds.fade_in_view;
                                    FadeInView fadeInView = (FadeInView) ViewBindings.findChildViewById(rootView, R.ViewIds.fade_in_view);
                                    if (fadeInView != null) {
                                        id = R.ViewIds.img_beach;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.img_beach);
                                        if (appCompatImageView != null) {
                                            id = R.ViewIds.img_beach_blurred;
                                            DashboardBehaviorImageView dashboardBehaviorImageView = (DashboardBehaviorImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.img_beach_blurred);
                                            if (dashboardBehaviorImageView != null) {
                                                id = R.ViewIds.img_bezel_profile;
                                                BezelImageView bezelImageView = (BezelImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.img_bezel_profile);
                                                if (bezelImageView != null) {
                                                    id = R.ViewIds.mac_floating_action_menu;
                                                    PaymentSelectionShortcutImpl paymentSelectionShortcutImpl = (PaymentSelectionShortcutImpl) ViewBindings.findChildViewById(rootView, R.ViewIds.mac_floating_action_menu);
                                                    if (paymentSelectionShortcutImpl != null) {
                                                        // The root itself is cast, not looked up, and id is
                                                        // left unchanged. A root of another class throws
                                                        // ClassCastException rather than the missing-view
                                                        // exception.
                                                        DrawShadowFrameLayout drawShadowFrameLayout = (DrawShadowFrameLayout) rootView;
                                                        id = R.ViewIds.pull_refresh_layout;
                                                        PullToRefreshContainer pullToRefreshContainer = (PullToRefreshContainer) ViewBindings.findChildViewById(rootView, R.ViewIds.pull_refresh_layout);
                                                        if (pullToRefreshContainer != null) {
                                                            id = R.ViewIds.pullable_progress_imageview;
                                                            PullableCircularProgressBar pullableCircularProgressBar = (PullableCircularProgressBar) ViewBindings.findChildViewById(rootView, R.ViewIds.pullable_progress_imageview);
                                                            if (pullableCircularProgressBar != null) {
                                                                id = R.ViewIds.recyclerViewDelegate;
                                                                RecycleViewDelegateFrameLayout recycleViewDelegateFrameLayout = (RecycleViewDelegateFrameLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.recyclerViewDelegate);
                                                                if (recycleViewDelegateFrameLayout != null) {
                                                                    id = R.ViewIds.recyclerViewSummary;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.ViewIds.recyclerViewSummary);
                                                                    if (recyclerView != null) {
                                                                        id = R.ViewIds.scale_down_layout;
                                                                        ScaleDownRelativeLayout scaleDownRelativeLayout = (ScaleDownRelativeLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.scale_down_layout);
                                                                        if (scaleDownRelativeLayout != null) {
                                                                            id = R.ViewIds.seek_bar_login;
                                                                            LoginSeekBar loginSeekBar = (LoginSeekBar) ViewBindings.findChildViewById(rootView, R.ViewIds.seek_bar_login);
                                                                            if (loginSeekBar != null) {
                                                                                id = R.ViewIds.txt_header_title;
                                                                                AutoResizeRobotoTextView autoResizeRobotoTextView = (AutoResizeRobotoTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.txt_header_title);
                                                                                if (autoResizeRobotoTextView != null) {
                                                                                    id = R.ViewIds.txt_header_title_hand_written;
                                                                                    RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.txt_header_title_hand_written);
                                                                                    if (robotoTextView != null) {
                                                                                        // drawShadowFrameLayout is passed twice, filling
                                                                                        // both root and rootLayout.
                                                                                        return new DashboardBinding(drawShadowFrameLayout, toolbarFindChildViewById, frameLayoutFindChildViewById, lottieAnimationView, constraintLayout, linearLayout, customAppBarLayout, balloonRenderView, fadeInView, appCompatImageView, dashboardBehaviorImageView, bezelImageView, paymentSelectionShortcutImpl, drawShadowFrameLayout, pullToRefreshContainer, pullableCircularProgressBar, recycleViewDelegateFrameLayout, recyclerView, scaleDownRelativeLayout, loginSeekBar, autoResizeRobotoTextView, robotoTextView);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding that view's id. The message
        // carries its full resource name, so a missing seek_bar_login yields one ending in
        // ":id/seek_bar_login".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
