/*
 * Binds the payment_selection_dashboard_shortcut layout: a CoordinatorLayout root with one
 * required ExtendedFloatingActionButton. inflate builds the tree and calls bind. bind casts the
 * root, looks up the button, and throws naming its id if it is absent. The root is exposed through
 * the coordinatorLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import au.com.afg.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the layout that holds the floating action button
 */
public final class PaymentSelectionDashboardShortcutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is not a child. bind assigns it from the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  /**
   * The constructor is private, so a binding exists only after bind has found the button.
   */
  private PaymentSelectionDashboardShortcutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingActionButton = floatingActionButton;
  }

  @NonNull
  public static PaymentSelectionDashboardShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout parameters, then attached by
    // hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.payment_selection_dashboard_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectionDashboardShortcutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // The cast just above runs before the labeled block. A root that is not a CoordinatorLayout
    // throws ClassCastException before the button is ever looked up.
    int id;
    missingId: {
      id = R.id.floating_action_button;
      // A view with this id of another class throws ClassCastException instead of the missing-view
      // error.
      ExtendedFloatingActionButton floatingActionButton =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // The root is cast once more here and passed as both rootView and coordinatorLayout.
      return new PaymentSelectionDashboardShortcutBinding((CoordinatorLayout) rootView,
          coordinatorLayout, floatingActionButton);
    }
    // With only one lookup, the message can only name floating_action_button, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
