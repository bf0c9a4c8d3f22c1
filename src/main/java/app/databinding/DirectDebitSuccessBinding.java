/*
 * Gives typed access to the six required children of the fragment_direct_debit_success layout,
 * rooted at a ConstraintLayout. inflate builds the layout and hands the root to bind, or bind can
 * be used on its own for an existing root. bind looks up each child by id and throws a
 * NullPointerException naming the first id not found. Otherwise it passes the views to the private
 * constructor, and getRoot returns the stored root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentConfirmView;

import com.google.android.material.button.MaterialButton;

public final class DirectDebitSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backToDashboardButton;

  @NonNull
  public final TextView cancellationSubText;

  @NonNull
  public final HlRepaymentConfirmView confirmTile;

  /**
   * Typed LinearLayout here, although DirectDebitConfirmBinding types the same dd_button_layout id
   * as FrameLayout, so the two bindings' fields cannot be handled as one type.
   */
  @NonNull
  public final LinearLayout ddButtonLayout;

  /**
   * An ImageView in this layout, whereas the confirm layout's dd_progress_tracker is a
   * MacProgressTracker.
   */
  @NonNull
  public final ImageView ddProgressTracker;

  @NonNull
  public final TextView successTitleText;

  private DirectDebitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backToDashboardButton, @NonNull TextView cancellationSubText,
      @NonNull HlRepaymentConfirmView confirmTile, @NonNull LinearLayout ddButtonLayout,
      @NonNull ImageView ddProgressTracker, @NonNull TextView successTitleText) {
    this.rootView = rootView;
    this.backToDashboardButton = backToDashboardButton;
    this.cancellationSubText = cancellationSubText;
    this.confirmTile = confirmTile;
    this.ddButtonLayout = ddButtonLayout;
    this.ddProgressTracker = ddProgressTracker;
    this.successTitleText = successTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only borrows parent for layout params;
    // attaching, when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_direct_debit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run from back_to_dashboard_button to success_title_text in alphabetical order, and
      // the first null decides the reported id; e.g. confirm_tile is reported over
      // dd_progress_tracker when both are absent.
      id = R.id.back_to_dashboard_button;
      MaterialButton backToDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (backToDashboardButton == null) {
        break missingId;
      }

      id = R.id.cancellation_sub_text;
      TextView cancellationSubText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationSubText == null) {
        break missingId;
      }

      id = R.id.confirm_tile;
      HlRepaymentConfirmView confirmTile = ViewBindings.findChildViewById(rootView, id);
      if (confirmTile == null) {
        break missingId;
      }

      id = R.id.dd_button_layout;
      LinearLayout ddButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddButtonLayout == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      ImageView ddProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.success_title_text;
      TextView successTitleText = ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      return new DirectDebitSuccessBinding((ConstraintLayout) rootView, backToDashboardButton,
          cancellationSubText, confirmTile, ddButtonLayout, ddProgressTracker, successTitleText);
    }
    // Reached only after a break; id holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
