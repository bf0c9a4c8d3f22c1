/*
 * Binds the activity_year_in_review layout to typed fields under a ConstraintLayout root. The
 * fields are a Group for the content, a back-arrow image, a PinchImageView, an error-status view,
 * a title row with its text, and an included progress-bar layout wrapped in its own
 * ProgressBarBinding. inflate builds the tree and calls bind. bind finds each view below the root
 * by ID in a fixed order and throws on the first absent one, so a returned binding has every field
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.PinchImageView;

import app.ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityYearInReviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own. It references other views by ID, and
   * changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ColorFilterImageView backArrow;

  @NonNull
  public final PinchImageView yearInReviewImage;

  @NonNull
  public final MBErrorStatusView errorState;

  /**
   * This is the binding of an included layout, not a view. The include's root and inner views are
   * reached through it.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RobotoTextView titleText;

  private ActivityYearInReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull ColorFilterImageView backArrow,
      @NonNull PinchImageView yearInReviewImage, @NonNull MBErrorStatusView errorState,
      @NonNull ProgressBarBinding progressBar, @NonNull LinearLayout titleLayout,
      @NonNull RobotoTextView titleText) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.backArrow = backArrow;
    this.yearInReviewImage = yearInReviewImage;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearInReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attach stays false so the inflater
    // hands back this layout's root for bind.
    View root = inflater.inflate(R.layout.activity_year_in_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearInReviewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.group_content;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow =
          (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.img_year_in_review;
      PinchImageView yearInReviewImage =
          (PinchImageView) ViewBindings.findChildViewById(rootView, id);
      if (yearInReviewImage == null) {
        break missingId;
      }

      id = R.id.layout_error_state;
      MBErrorStatusView errorState =
          (MBErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      // The include is first found as a plain View so its absence reports layout_progress_bar
      // through this method's error. Only after that is it handed to ProgressBarBinding.bind, and
      // any exception from that call leaves this method without a binding.
      id = R.id.layout_progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.layout_title;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView titleText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityYearInReviewBinding((ConstraintLayout) rootView, contentGroup, backArrow,
          yearInReviewImage, errorState, binding_progressBar, titleLayout, titleText);
    }
    // Uses the ID of whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
