/*
 * Binds a frame meant to host fragments and an onboarding progress bar, both found by id under a
 * given root view. Only bind is offered, so the caller must already have the inflated view and
 * pass it in. The holder is built only when both children are found; otherwise bind throws, naming
 * the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

public final class OnboardingProgressBinding {
  /**
   * Typed as plain View with no cast in bind, so a root of any class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar onboardingProgressBar;

  private OnboardingProgressBinding(@NonNull View rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar onboardingProgressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.onboardingProgressBar = onboardingProgressBar;
  }

  @NonNull
  public static OnboardingProgressBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      // The container is looked up first. If it is absent, the exception names fragment_container
      // and onboarding_progress_bar is never searched.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_progress_bar;
      ProgressBar onboardingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgressBar == null) {
        break missingId;
      }

      return new OnboardingProgressBinding(rootView, fragmentContainer, onboardingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
