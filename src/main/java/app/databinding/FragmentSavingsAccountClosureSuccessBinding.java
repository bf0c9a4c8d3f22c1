/*
 * Gives typed access to the fragment_savings_account_closure_success layout. It exposes a
 * back-to-dashboard MaterialButton inside a button row, two ImageViews, an error-status view,
 * title and sub text, and six text views for account description, name, number, date-time, product
 * and time description. The inflate overloads create the tree and delegate to bind. bind resolves
 * the thirteen views below the ConstraintLayout root by ID, in field order, and throws at the
 * first missing one. The root is kept for getRoot and everything else is exposed as final fields.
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

import au.com.afg.R;
import au.com.valrevan.widget.MBErrorStatusView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentSavingsAccountClosureSuccessBinding {
  /**
   * Private, and reachable only through getRoot. bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backToDashboardButton;

  @NonNull
  public final ImageView bgIllustrationScene;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MBErrorStatusView errorState;

  @NonNull
  public final ImageView progressTracker;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView successTitleText;

  /**
   * Each of these tv_ fields is matched to one lookup in bind. Renaming an ID in the layout
   * without updating bind makes bind throw rather than leaving a field null.
   */
  @NonNull
  public final TextView accountDescription;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView timeDescription;

  private FragmentSavingsAccountClosureSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backToDashboardButton, @NonNull ImageView bgIllustrationScene,
      @NonNull LinearLayout buttonLayout, @NonNull MBErrorStatusView errorState,
      @NonNull ImageView progressTracker, @NonNull TextView subText,
      @NonNull TextView successTitleText, @NonNull TextView accountDescription,
      @NonNull TextView accountName, @NonNull TextView accountNumber, @NonNull TextView dateTime,
      @NonNull TextView product, @NonNull TextView timeDescription) {
    this.rootView = rootView;
    this.backToDashboardButton = backToDashboardButton;
    this.bgIllustrationScene = bgIllustrationScene;
    this.buttonLayout = buttonLayout;
    this.errorState = errorState;
    this.progressTracker = progressTracker;
    this.subText = subText;
    this.successTitleText = successTitleText;
    this.accountDescription = accountDescription;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.dateTime = dateTime;
    this.product = product;
    this.timeDescription = timeDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingsAccountClosureSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsAccountClosureSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout-param type. Because the inflater never attaches, it returns
    // this layout's root rather than the parent, and attachToParent true with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.fragment_savings_account_closure_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsAccountClosureSuccessBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Thirteen lookups run in field order, and id is overwritten before each. The message
    // therefore reports only the first failure: if both sub_text and tv_product are missing, it
    // names sub_text.
    missingId: {
      id = R.id.back_to_dashboard_button;
      MaterialButton backToDashboardButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backToDashboardButton == null) {
        break missingId;
      }

      id = R.id.bg_illustration_scene;
      ImageView bgIllustrationScene = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIllustrationScene == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.error_state;
      MBErrorStatusView errorState =
          (MBErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.progress_tracker;
      ImageView progressTracker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressTracker == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.success_title_text;
      TextView successTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      id = R.id.tv_account_description;
      TextView accountDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView accountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView product = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.tv_time_description;
      TextView timeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Each one is non-null here,
      // because every null path has already broken out of the block.
      return new FragmentSavingsAccountClosureSuccessBinding((ConstraintLayout) rootView,
          backToDashboardButton, bgIllustrationScene, buttonLayout, errorState, progressTracker,
          subText, successTitleText, accountDescription, accountName, accountNumber, dateTime,
          product, timeDescription);
    }
    // id still holds the failing lookup's ID, which is resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
