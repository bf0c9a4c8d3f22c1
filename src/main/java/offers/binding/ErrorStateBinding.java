/*
 * Binds an error-state screen under a ConstraintLayout root. bind finds an image, two
 * LinearLayouts, an included progress layout and a nested ConstraintLayout by id, in that order,
 * and keeps them in public final fields. The progress layout is not stored as a raw view; it is
 * passed to ProgressBarBinding.bind, and callers work with the nested binding that call returns.
 * As with the other lookups, the first id not found ends bind with a NullPointerException that
 * names it.
 */
package offers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.offers.R;
import app.ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutErrorDetails;

  @NonNull
  public final ProgressBarBinding layoutErrorProgress;

  @NonNull
  public final ConstraintLayout layoutErrorState;

  private ErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgState,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutErrorDetails,
      @NonNull ProgressBarBinding layoutErrorProgress,
      @NonNull ConstraintLayout layoutErrorState) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.layoutBottom = layoutBottom;
    this.layoutErrorDetails = layoutErrorDetails;
    this.layoutErrorProgress = layoutErrorProgress;
    this.layoutErrorState = layoutErrorState;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_state;
      ImageView imgState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_error_details;
      LinearLayout layoutErrorDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDetails == null) {
        break missingId;
      }

      id = R.id.layout_error_progress;
      // There is no cast here; the found view goes straight to ProgressBarBinding.bind.
      View layoutErrorProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorProgress == null) {
        break missingId;
      }
      // This runs before layout_error_state is looked up, so an exception thrown inside
      // ProgressBarBinding.bind leaves this method before that last id is checked.
      ProgressBarBinding binding_layoutErrorProgress = ProgressBarBinding.bind(layoutErrorProgress);

      // Found among the root's descendants, so it is a different object from rootView even though
      // both are ConstraintLayouts.
      id = R.id.layout_error_state;
      ConstraintLayout layoutErrorState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }

      return new ErrorStateBinding((ConstraintLayout) rootView, imgState, layoutBottom,
          layoutErrorDetails, binding_layoutErrorProgress, layoutErrorState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
