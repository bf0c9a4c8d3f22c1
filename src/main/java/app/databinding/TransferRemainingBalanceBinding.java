package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.savingsaccountclosure.widgets.SavingsAccountClosureReminderView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.MBErrorStatusView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of fragment_transfer_remaining_balance. Every field is
 * non-null because bind throws rather than building a partial binding.
 */
public final class TransferRemainingBalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accName;

  @NonNull
  public final TextView accNo;

  @NonNull
  public final ImageView bgIllustrationScene;

  @NonNull
  public final TextView bsb;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayoutCompat contentBsbAccNo;

  @NonNull
  public final ConstraintLayout contentTransferRemaining;

  @NonNull
  public final View divider1;

  @NonNull
  public final MBErrorStatusView errorState;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final AccountSelectorBinding itemNominatedAccountItem;

  @NonNull
  public final SavingsAccountClosureReminderView reminderLayout;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTransferRemaining;

  @NonNull
  public final TextView tvTransferRemainingSubText;

  /**
   * Private, so instances come only from bind or inflate, and bind has checked every view before
   * this runs.
   */
  private TransferRemainingBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accName, @NonNull TextView accNo, @NonNull ImageView bgIllustrationScene,
      @NonNull TextView bsb, @NonNull MaterialButton btnClose, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayoutCompat contentBsbAccNo,
      @NonNull ConstraintLayout contentTransferRemaining, @NonNull View divider1,
      @NonNull MBErrorStatusView errorState, @NonNull ColorFilterImageView imgBackArrow,
      @NonNull AccountSelectorBinding itemNominatedAccountItem,
      @NonNull SavingsAccountClosureReminderView reminderLayout,
      @NonNull ScrollView scrollViewContent, @NonNull TextView titleText,
      @NonNull TextView tvTransferRemaining, @NonNull TextView tvTransferRemainingSubText) {
    this.rootView = rootView;
    this.accName = accName;
    this.accNo = accNo;
    this.bgIllustrationScene = bgIllustrationScene;
    this.bsb = bsb;
    this.btnClose = btnClose;
    this.buttonLayout = buttonLayout;
    this.contentBsbAccNo = contentBsbAccNo;
    this.contentTransferRemaining = contentTransferRemaining;
    this.divider1 = divider1;
    this.errorState = errorState;
    this.imgBackArrow = imgBackArrow;
    this.itemNominatedAccountItem = itemNominatedAccountItem;
    this.reminderLayout = reminderLayout;
    this.scrollViewContent = scrollViewContent;
    this.titleText = titleText;
    this.tvTransferRemaining = tvTransferRemaining;
    this.tvTransferRemainingSubText = tvTransferRemainingSubText;
  }

  /**
   * Returns the same root view that bind was given. Hand this view to a fragment or add it to a
   * parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static TransferRemainingBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferRemainingBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, which bind needs. With true
    // it would return the parent instead. The parent, when given, still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_transfer_remaining_balance, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferRemainingBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any break leaves this block and falls through to the throw below. The return inside is
    // reached only when every lookup found its view.
    missingId: {
      id = R.ViewIds.acc_name;
      // Lookups run in this order and stop at the first null, so only the first missing view is
      // ever reported.
      TextView accName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accName == null) {
        break missingId;
      }

      id = R.ViewIds.acc_no;
      TextView accNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accNo == null) {
        break missingId;
      }

      id = R.ViewIds.bg_illustration_scene;
      ImageView bgIllustrationScene = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIllustrationScene == null) {
        break missingId;
      }

      id = R.ViewIds.bsb;
      TextView bsb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bsb == null) {
        break missingId;
      }

      id = R.ViewIds.btn_close;
      MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.ViewIds.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.ViewIds.content_bsb_acc_no;
      LinearLayoutCompat contentBsbAccNo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentBsbAccNo == null) {
        break missingId;
      }

      id = R.ViewIds.content_transfer_remaining;
      ConstraintLayout contentTransferRemaining = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentTransferRemaining == null) {
        break missingId;
      }

      id = R.ViewIds.divider1;
      // divider1 is kept as a plain View with no cast, so any view type with this id is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.ViewIds.error_state;
      MBErrorStatusView errorState = (MBErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.ViewIds.img_back_arrow;
      ColorFilterImageView imgBackArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.ViewIds.item_nominated_account_item;
      // This is an included layout. It is bound as a nested binding before reminder_layout is
      // looked up, and the field holds that binding rather than the View.
      View itemNominatedAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (itemNominatedAccountItem == null) {
        break missingId;
      }
      AccountSelectorBinding binditemNominatedAccountItem = AccountSelectorBinding.bind(itemNominatedAccountItem);

      id = R.ViewIds.reminder_layout;
      SavingsAccountClosureReminderView reminderLayout =
          (SavingsAccountClosureReminderView) ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scroll_view_content;
      ScrollView scrollViewContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_transfer_remaining;
      TextView tvTransferRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransferRemaining == null) {
        break missingId;
      }

      id = R.ViewIds.tv_transfer_remaining_sub_text;
      TextView tvTransferRemainingSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransferRemainingSubText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      // That is a different failure from a missing view.
      return new TransferRemainingBalanceBinding((ConstraintLayout) rootView, accName, accNo,
          bgIllustrationScene, bsb, btnClose, buttonLayout, contentBsbAccNo,
          contentTransferRemaining, divider1, errorState, imgBackArrow, binditemNominatedAccountItem,
          reminderLayout, scrollViewContent, titleText, tvTransferRemaining,
          tvTransferRemainingSubText);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
