/*
 * Binds the direct debit fragment layout: two MaterialButtons, a LinearLayout, a progress tracker,
 * a progress bar, two tiles of the same fees view type, a reminder view and a top bar widget.
 * inflate creates the layout and passes its root to bind. bind resolves nine required ids in a
 * fixed order and returns a binding only if all are present, otherwise throwing with the first
 * missing id's name. The root is a ConstraintLayout exposed by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.ui.directdebit.widget.AppTopBar;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentFeesView;
import au.com.valrevan.ui.directdebit.widget.HlRepaymentReminderView;
import au.com.valrevan.widget.MacProgressTracker;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class MyDirectDebitFragmentBinding {
  private final ConstraintLayout rootView;

  /**
   * cancelButton and setupButton share a type and are told apart only by their position in the
   * constructor, so swapping them there would still compile.
   */
  public final MaterialButton cancelButton;

  public final LinearLayout ddButtonLayout;

  public final MacProgressTracker ddProgressTracker;

  public final ProgressBar feeProgress;

  /**
   * Same type as repaymentTile. The two differ only by id (fees_tile versus repayment_tile), so
   * the constructor must receive them in the right order or they swap with no compile error.
   */
  public final HlRepaymentFeesView feesTile;

  public final HlRepaymentReminderView reminderLayout;

  public final HlRepaymentFeesView repaymentTile;

  public final MaterialButton setupButton;

  public final AppTopBar topBar;

  private MyDirectDebitFragmentBinding(ConstraintLayout rootView,
      MaterialButton cancelButton, LinearLayout ddButtonLayout,
      MacProgressTracker ddProgressTracker, ProgressBar feeProgress,
      HlRepaymentFeesView feesTile, HlRepaymentReminderView reminderLayout,
      HlRepaymentFeesView repaymentTile, MaterialButton setupButton,
      AppTopBar topBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ddButtonLayout = ddButtonLayout;
    this.ddProgressTracker = ddProgressTracker;
    this.feeProgress = feeProgress;
    this.feesTile = feesTile;
    this.reminderLayout = reminderLayout;
    this.repaymentTile = repaymentTile;
    this.setupButton = setupButton;
    this.topBar = topBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyDirectDebitFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null because addView is called on it.
   */
  public static MyDirectDebitFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_direct_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, each assigning id first. If top_bar is the only id missing,
   * all eight earlier views are found and the exception names top_bar.
   */
  public static MyDirectDebitFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_direct_debit_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dd_button_layout;
      LinearLayout ddButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ddButtonLayout == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      MacProgressTracker ddProgressTracker =
          (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.fee_progress;
      ProgressBar feeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (feeProgress == null) {
        break missingId;
      }

      id = R.id.fees_tile;
      HlRepaymentFeesView feesTile = (HlRepaymentFeesView) ViewBindings.findChildViewById(rootView, id);
      if (feesTile == null) {
        break missingId;
      }

      // The field is reminderLayout, but the lookup uses repayment_reminder_layout; the resource
      // id is what must match the layout.
      id = R.id.repayment_reminder_layout;
      HlRepaymentReminderView reminderLayout =
          (HlRepaymentReminderView) ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.repayment_tile;
      HlRepaymentFeesView repaymentTile =
          (HlRepaymentFeesView) ViewBindings.findChildViewById(rootView, id);
      if (repaymentTile == null) {
        break missingId;
      }

      id = R.id.setup_direct_debit_button;
      MaterialButton setupButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppTopBar topBar = (AppTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups have returned
      // non-null views.
      return new MyDirectDebitFragmentBinding((ConstraintLayout) rootView, cancelButton,
          ddButtonLayout, ddProgressTracker, feeProgress, feesTile, reminderLayout, repaymentTile,
          setupButton, topBar);
    }
    // Reached only via break, so id names the first of the nine ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
