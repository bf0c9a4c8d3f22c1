/*
 * Gathers the nine child views of a receipt-emailing layout into one holder whose root is a
 * ConstraintLayout: app bar, toolbar, email field, send button with its progress bar, and
 * send-to-me controls. The inflate overloads create the layout and funnel into bind. bind resolves
 * every child by id in declaration order and fails fast on the first one absent. Callers then read
 * the public final fields directly, with no further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.AutoCompleteEmail;

import com.google.android.material.appbar.AppBarLayout;

public final class EmailReceiptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final AutoCompleteEmail emailAutoComplete;

  @NonNull
  public final ConstraintLayout emailConstraintRoot;

  @NonNull
  public final RobotoButton sendEmailButton;

  @NonNull
  public final TextView sendToHeaderTextView;

  @NonNull
  public final AppCompatCheckBox sendToMeCheckBox;

  @NonNull
  public final TextView sendToMeTextView;

  @NonNull
  public final Toolbar toolbarActionBar;

  /**
   * The constructor is private, so instances come only from bind, and every field is one that was
   * actually found.
   */
  private EmailReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar buttonProgressBar, @NonNull AutoCompleteEmail emailAutoComplete,
      @NonNull ConstraintLayout emailConstraintRoot, @NonNull RobotoButton sendEmailButton,
      @NonNull TextView sendToHeaderTextView, @NonNull AppCompatCheckBox sendToMeCheckBox,
      @NonNull TextView sendToMeTextView, @NonNull Toolbar toolbarActionBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonProgressBar = buttonProgressBar;
    this.emailAutoComplete = emailAutoComplete;
    this.emailConstraintRoot = emailConstraintRoot;
    this.sendEmailButton = sendEmailButton;
    this.sendToHeaderTextView = sendToHeaderTextView;
    this.sendToMeCheckBox = sendToMeCheckBox;
    this.sendToMeTextView = sendToMeTextView;
    this.toolbarActionBar = toolbarActionBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens by hand afterwards. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_email_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailReceiptBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The lookups run in the same order as the fields. The first null jumps past the return, with
    // id holding that view's id. For example, if appbar and button_progress_bar resolve but
    // email_auto_complete does not, id is R.id.email_auto_complete.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_progress_bar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.email_auto_complete;
      // The lookup's return type is inferred from this local. A view of a different class under
      // this id throws ClassCastException here rather than returning null.
      AutoCompleteEmail emailAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (emailAutoComplete == null) {
        break missingId;
      }

      id = R.id.email_constraint_root;
      // This nested ConstraintLayout is found by id among the descendants. It is a separate object
      // from rootView, which is taken by cast in the return below.
      ConstraintLayout emailConstraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (emailConstraintRoot == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      RobotoButton sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.send_to_header_text_view;
      TextView sendToHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendToHeaderTextView == null) {
        break missingId;
      }

      id = R.id.send_to_me_check_box;
      AppCompatCheckBox sendToMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sendToMeCheckBox == null) {
        break missingId;
      }

      id = R.id.send_to_me_text_view;
      TextView sendToMeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendToMeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a ConstraintLayout.
      return new EmailReceiptBinding((ConstraintLayout) rootView, appbar, buttonProgressBar,
          emailAutoComplete, emailConstraintRoot, sendEmailButton, sendToHeaderTextView,
          sendToMeCheckBox, sendToMeTextView, toolbarActionBar);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message shows,
    // for example, the package followed by :id/send_email_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
