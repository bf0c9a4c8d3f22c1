/*
 * Gives typed access to the ten required child views of the fragment_direct_debit_confirm_details
 * layout, rooted at a ConstraintLayout. Callers either use one of the two inflate methods, which
 * inflate the layout and then call bind, or call bind on a root they already hold. bind resolves
 * each child by id and throws naming the first one not found. getRoot hands back the root for
 * placing in the view hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.ui.directdebit.widget.AppTopBar;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentConfirmView;
import au.com.valrevan.widget.MBErrorStatusView;
import au.com.valrevan.widget.MacProgressTracker;

import com.google.android.material.button.MaterialButton;

public final class DirectDebitConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar buttonProgressBar;

  /**
   * A ConstraintLayout Group, which sets visibility on the views it references as a unit rather
   * than holding children itself.
   */
  @NonNull
  public final Group confirmGroup;

  @NonNull
  public final ScrollView confirmScrollView;

  @NonNull
  public final HlRepaymentConfirmView confirmTile;

  @NonNull
  public final FrameLayout ddButtonLayout;

  /**
   * Uses the same id as the ImageView in DirectDebitSuccessBinding, but is typed here as
   * MacProgressTracker because each binding follows its own layout.
   */
  @NonNull
  public final MacProgressTracker ddProgressTracker;

  @NonNull
  public final MaterialButton ddUpdateConfirmButton;

  @NonNull
  public final MBErrorStatusView errorState;

  @NonNull
  public final TextView tncText;

  @NonNull
  public final AppTopBar topBar;

  private DirectDebitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar buttonProgressBar, @NonNull Group confirmGroup,
      @NonNull ScrollView confirmScrollView, @NonNull HlRepaymentConfirmView confirmTile,
      @NonNull FrameLayout ddButtonLayout, @NonNull MacProgressTracker ddProgressTracker,
      @NonNull MaterialButton ddUpdateConfirmButton, @NonNull MBErrorStatusView errorState,
      @NonNull TextView tncText, @NonNull AppTopBar topBar) {
    this.rootView = rootView;
    this.buttonProgressBar = buttonProgressBar;
    this.confirmGroup = confirmGroup;
    this.confirmScrollView = confirmScrollView;
    this.confirmTile = confirmTile;
    this.ddButtonLayout = ddButtonLayout;
    this.ddProgressTracker = ddProgressTracker;
    this.ddUpdateConfirmButton = ddUpdateConfirmButton;
    this.errorState = errorState;
    this.tncText = tncText;
    this.topBar = topBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add is then done explicitly below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_direct_debit_confirm_details, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, the inflated root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Ids are looked up in alphabetical order, button_progress_bar first and top_bar last, so if
      // confirm_tile and tnc_text are both absent, confirm_tile is the one reported.
      id = R.id.button_progress_bar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.confirm_group;
      Group confirmGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmGroup == null) {
        break missingId;
      }

      id = R.id.confirm_scroll_view;
      ScrollView confirmScrollView = ViewBindings.findChildViewById(rootView, id);
      if (confirmScrollView == null) {
        break missingId;
      }

      id = R.id.confirm_tile;
      HlRepaymentConfirmView confirmTile = ViewBindings.findChildViewById(rootView, id);
      if (confirmTile == null) {
        break missingId;
      }

      id = R.id.dd_button_layout;
      FrameLayout ddButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddButtonLayout == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      MacProgressTracker ddProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.dd_update_confirm_button;
      MaterialButton ddUpdateConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ddUpdateConfirmButton == null) {
        break missingId;
      }

      id = R.id.error_state;
      MBErrorStatusView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.tnc_text;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All ten lookups have found views; the cast needs the root to be a ConstraintLayout.
      return new DirectDebitConfirmBinding((ConstraintLayout) rootView, buttonProgressBar,
          confirmGroup, confirmScrollView, confirmTile, ddButtonLayout, ddProgressTracker,
          ddUpdateConfirmButton, errorState, tncText, topBar);
    }
    // getResourceName returns the package:type/entry form, so an absent top bar gives a message
    // ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
