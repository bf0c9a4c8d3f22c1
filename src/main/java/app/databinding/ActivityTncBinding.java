/*
 * Holds typed references to the views of the activity_tnc layout: two buttons, the LinearLayout
 * that contains them, and two text views, all under a RelativeLayout root. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required view by ID and
 * constructs the binding only when all five are found; otherwise it throws. getRoot returns the
 * root of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTncBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoButton acceptAndContinueButton;

  @NonNull
  public final RobotoButton cancelButton;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RobotoTextView termsAndConditions;

  @NonNull
  public final RobotoTextView termsAndConditionsTitle;

  private ActivityTncBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoButton acceptAndContinueButton, @NonNull RobotoButton cancelButton,
      @NonNull LinearLayout buttons, @NonNull RobotoTextView termsAndConditions,
      @NonNull RobotoTextView termsAndConditionsTitle) {
    this.rootView = rootView;
    this.acceptAndContinueButton = acceptAndContinueButton;
    this.cancelButton = cancelButton;
    this.buttons = buttons;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsTitle = termsAndConditionsTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply matching layout params. The inflater is always
    // told not to attach, so it returns this layout's own root, which bind needs. Attaching
    // happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTncBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id always holds the ID tried last, so after a break the message names the first missing view
    // in lookup order. For example, if btn_accept_and_continue is found but btn_cancel is absent,
    // the message ends with btn_cancel's full resource name.
    missingId: {
      id = R.id.btn_accept_and_continue;
      RobotoButton acceptAndContinueButton =
          (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptAndContinueButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RobotoButton cancelButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_conditions;
      RobotoTextView termsAndConditions =
          (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_conditions_title;
      RobotoTextView termsAndConditionsTitle =
          (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTitle == null) {
        break missingId;
      }

      return new ActivityTncBinding((RelativeLayout) rootView, acceptAndContinueButton,
          cancelButton, buttons, termsAndConditions, termsAndConditionsTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
