/*
 * Collects the top bar, progress tracker, reminder and fee tiles, and the setup button with its
 * container into one holder, with a ConstraintLayout root. Either inflate overload creates the
 * layout and hands its root to bind. bind resolves the six children by id in order. It returns a
 * holder only when every one is present, and otherwise throws with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.ui.directdebit.widget.AppTopBar;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentFeesView;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentReminderView;
import au.com.valrevan.widget.MacProgressTracker;

import com.google.android.material.button.MaterialButton;

public final class MyDirectDebitsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ddButtonLayout;

  @NonNull
  public final MacProgressTracker ddProgressTracker;

  /**
   * A custom view class. The lookup below hands back the view under this id cast to this type, so
   * a different class there throws ClassCastException.
   */
  @NonNull
  public final HlRepaymentReminderView repaymentReminderLayout;

  @NonNull
  public final HlRepaymentFeesView repaymentTile;

  @NonNull
  public final MaterialButton setupDirectDebitButton;

  @NonNull
  public final AppTopBar topBar;

  private MyDirectDebitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ddButtonLayout, @NonNull MacProgressTracker ddProgressTracker,
      @NonNull HlRepaymentReminderView repaymentReminderLayout,
      @NonNull HlRepaymentFeesView repaymentTile, @NonNull MaterialButton setupDirectDebitButton,
      @NonNull AppTopBar topBar) {
    this.rootView = rootView;
    this.ddButtonLayout = ddButtonLayout;
    this.ddProgressTracker = ddProgressTracker;
    this.repaymentReminderLayout = repaymentReminderLayout;
    this.repaymentTile = repaymentTile;
    this.setupDirectDebitButton = setupDirectDebitButton;
    this.topBar = topBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The caller, typically a fragment returning
   * getRoot(), decides where the view goes.
   */
  @NonNull
  public static MyDirectDebitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDirectDebitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_direct_debits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDirectDebitsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step stores its id before searching, so leaving the block early keeps the failing id.
    // For example, if dd_button_layout and dd_progress_tracker resolve but
    // repayment_reminder_layout does not, the exception names repayment_reminder_layout.
    missingId: {
      id = R.id.dd_button_layout;
      LinearLayout ddButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddButtonLayout == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      MacProgressTracker ddProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.repayment_reminder_layout;
      HlRepaymentReminderView repaymentReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (repaymentReminderLayout == null) {
        break missingId;
      }

      id = R.id.repayment_tile;
      HlRepaymentFeesView repaymentTile = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTile == null) {
        break missingId;
      }

      id = R.id.setup_direct_debit_button;
      MaterialButton setupDirectDebitButton = ViewBindings.findChildViewById(rootView, id);
      if (setupDirectDebitButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups pass. A root of another class
      // throws ClassCastException at this point.
      return new MyDirectDebitsBinding((ConstraintLayout) rootView, ddButtonLayout, ddProgressTracker,
          repaymentReminderLayout, repaymentTile, setupDirectDebitButton, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
