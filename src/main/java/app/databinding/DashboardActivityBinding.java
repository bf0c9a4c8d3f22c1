/*
 * Binds the dashboard activity layout: four FrameLayout containers, a bottom navigation bar, a
 * constraint Group with a Lottie animation, a text view and a tint view, and a wallpaper image.
 * inflate creates the layout and hands its root to bind. bind resolves each required id in a fixed
 * order and returns a binding only when all are present; otherwise it throws naming the first
 * missing id. The root is kept as a ConstraintLayout and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.afg.R;
import au.com.valrevan.widget.DashboardBehaviorImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class DashboardActivityBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout alertFragmentContainer;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout dashboardFragmentContainer;

  public final FrameLayout insightFragmentContainer;

  /**
   * A Group is a constraint helper that applies visibility to the views it references, all
   * together. It is found here like any other view; which views it references is set in the
   * layout.
   */
  public final Group lottieAuthRoot;

  public final LottieAnimationView lottieQrProgressBar;

  public final TextView lottieText;

  public final View lottieTint;

  public final FrameLayout menuFragmentContainer;

  public final DashboardBehaviorImageView wallpaperImage;

  private DashboardActivityBinding(ConstraintLayout rootView,
      FrameLayout alertFragmentContainer,
      BottomNavigationView bottomNavigation,
      FrameLayout dashboardFragmentContainer,
      FrameLayout insightFragmentContainer, Group lottieAuthRoot,
      LottieAnimationView lottieQrProgressBar, TextView lottieText,
      View lottieTint, FrameLayout menuFragmentContainer,
      DashboardBehaviorImageView wallpaperImage) {
    this.rootView = rootView;
    this.alertFragmentContainer = alertFragmentContainer;
    this.bottomNavigation = bottomNavigation;
    this.dashboardFragmentContainer = dashboardFragmentContainer;
    this.insightFragmentContainer = insightFragmentContainer;
    this.lottieAuthRoot = lottieAuthRoot;
    this.lottieQrProgressBar = lottieQrProgressBar;
    this.lottieText = lottieText;
    this.lottieTint = lottieTint;
    this.menuFragmentContainer = menuFragmentContainer;
    this.wallpaperImage = wallpaperImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and is not attached anywhere.
   */
  public static DashboardActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashboardActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent. Attaching
    // happens on the next lines, which throw NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first assigns id, so on a break id holds the id that was not found. For example, a
   * layout lacking lottie_tint leaves id at R.id.lottie_tint once the seven earlier lookups
   * succeed, and the exception names that resource.
   */
  public static DashboardActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alert_fragment_container;
      FrameLayout alertFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_container;
      FrameLayout dashboardFragmentContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentContainer == null) {
        break missingId;
      }

      id = R.id.insight_fragment_container;
      FrameLayout insightFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (insightFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lottie_auth_root;
      // Casts assume the layout declares each id with a matching type. A view of another class
      // under the same id raises ClassCastException here instead of the missing-view error.
      Group lottieAuthRoot = (Group) ViewBindings.findChildViewById(rootView, id);
      if (lottieAuthRoot == null) {
        break missingId;
      }

      id = R.id.lottie_qr_progress_bar;
      LottieAnimationView lottieQrProgressBar =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieQrProgressBar == null) {
        break missingId;
      }

      id = R.id.lottie_text;
      TextView lottieText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lottieText == null) {
        break missingId;
      }

      id = R.id.lottie_tint;
      View lottieTint = ViewBindings.findChildViewById(rootView, id);
      if (lottieTint == null) {
        break missingId;
      }

      id = R.id.menu_fragment_container;
      FrameLayout menuFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuFragmentContainer == null) {
        break missingId;
      }

      id = R.id.wallpaper_bg_imageview;
      DashboardBehaviorImageView wallpaperImage =
          (DashboardBehaviorImageView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // The root cast is done last, after all ten children are confirmed present.
      return new DashboardActivityBinding((ConstraintLayout) rootView, alertFragmentContainer,
          bottomNavigation, dashboardFragmentContainer, insightFragmentContainer, lottieAuthRoot,
          lottieQrProgressBar, lottieText, lottieTint, menuFragmentContainer, wallpaperImage);
    }
    // Reached only through a break, so id is always the first required id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
