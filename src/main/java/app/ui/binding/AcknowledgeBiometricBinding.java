/*
 * Binds the biometric acknowledgement layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the tree unattached, optionally adds it to the given parent, and passes it to
 * bind. bind resolves six children by id in a fixed order and wraps the included progress layout
 * in a ProgressBarBinding. The first missing child aborts with a NullPointerException naming its
 * resource; otherwise the private constructor stores all the references once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class AcknowledgeBiometricBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton btnCta;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * This is the nested binding for the included progress layout. bind builds it from the child
   * view whose id is layout_error_progress.
   */
  @NonNull
  public final ProgressBarBinding layoutErrorProgress;

  @NonNull
  public final RobotoTextView txtContent;

  @NonNull
  public final RobotoTextView txtTitle;

  private AcknowledgeBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoButton btnCta, @NonNull ImageView imgState,
      @NonNull LinearLayout layoutButtons, @NonNull ProgressBarBinding layoutErrorProgress,
      @NonNull RobotoTextView txtContent, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.imgState = imgState;
    this.layoutButtons = layoutButtons;
    this.layoutErrorProgress = layoutErrorProgress;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgeBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgeBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_acknowledge_biometric, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgeBiometricBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before its lookup, so when the block is left early, id names exactly the
    // view that was missing.
    missingId: {
      id = R.id.btn_cta;
      RobotoButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_error_progress;
      View layoutErrorProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorProgress == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ProgressBarBinding.bind never
      // receives null from here.
      ProgressBarBinding binding_layoutErrorProgress = ProgressBarBinding.bind(layoutErrorProgress);

      id = R.id.txt_content;
      RobotoTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even when every child was found.
      return new AcknowledgeBiometricBinding((ConstraintLayout) rootView, btnCta, imgState,
          layoutButtons, binding_layoutErrorProgress, txtContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
