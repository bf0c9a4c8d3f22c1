/*
 * Binds the activity_savings_account_closure layout: a FrameLayout root that holds an error-status
 * view and a progress-bar section with its own nested binding. inflate and inflateAttached create
 * the tree and pass the root to bind. bind finds both children by id and throws, naming the absent
 * id, if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.widget.MBErrorStatusView;

import app.ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBindings;

public final class SavingsAccountClosureActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MBErrorStatusView errorState;

  @NonNull
  public final ProgressBarBinding progressBarLayout;

  @NonNull
  public final FrameLayout rootContainer;

  private SavingsAccountClosureActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MBErrorStatusView errorState, @NonNull ProgressBarBinding progressBarLayout,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.progressBarLayout = progressBarLayout;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsAccountClosureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to inflateAttached with no parent and no attachment.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static SavingsAccountClosureActivityBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and passes parent only for layout params. Adding the view afterwards
    // keeps root equal to the layout's FrameLayout, which bind casts.
    View root = inflater.inflate(R.layout.activity_savings_account_closure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsAccountClosureActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_state;
      MBErrorStatusView errorState = (MBErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      // Looked up as a plain View without a cast, because it serves as the root that
      // ProgressBarBinding.bind resolves its own children from.
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      // Called outside the null check, so any exception from ProgressBarBinding.bind propagates
      // directly instead of going through the missing-id path below.
      ProgressBarBinding progressBarLayout = ProgressBarBinding.bind(layoutProgressBar);

      // The root itself, cast once. It is passed as both rootView and rootContainer, so those two
      // fields always refer to the same FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new SavingsAccountClosureActivityBinding(rootContainer, errorState,
          progressBarLayout, rootContainer);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
