/*
 * Binds the open-success offer screen to typed fields. Either inflate overload builds the tree
 * from fragment_offer_open_success and passes its root to bind. bind performs thirty-eight id
 * lookups, wraps the progress-bar subtree in its own ProgressBarBinding, and exposes the root a
 * second time as rootLayout. An instance exists only when every lookup succeeded; the first
 * missing id ends bind with an exception. The fields are final and set once by the private
 * constructor.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ui.binding.ProgressBarBinding;

public final class OpenSuccessBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is the same object as rootLayout,
   * because bind casts the passed view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView btnCopy;

  @NonNull
  public final AppCompatImageView btnEditNickName;

  @NonNull
  public final RobotoButton btnHomePrimary;

  @NonNull
  public final RobotoButton btnHomeSecondary;

  @NonNull
  public final RobotoButton btnTransfer;

  @NonNull
  public final View dividerAccNickname;

  @NonNull
  public final View dividerAccNotifications;

  @NonNull
  public final View dividerAccNum;

  @NonNull
  public final View dividerBottom;

  /**
   * Bound from the id img, not img_frame, so the field name and the layout id differ.
   */
  @NonNull
  public final FrameLayout imgFrame;

  @NonNull
  public final AppCompatImageView imgBanner;

  /**
   * This image and the other imgBanner views next to it are all required, so a layout without any
   * one of them cannot be bound, even if only one banner is ever shown.
   */
  @NonNull
  public final AppCompatImageView imgBannerBos;

  @NonNull
  public final AppCompatImageView imgBannerCma;

  @NonNull
  public final AppCompatImageView imgBannerOffset;

  @NonNull
  public final AppCompatImageView imgBannerTermDeposit;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconNickname;

  @NonNull
  public final ImageView imgIconNotifications;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final ConstraintLayout layoutAccountDetails;

  @NonNull
  public final NestedScrollView layoutBody;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutNotifications;

  /**
   * This is a nested binding rather than a view. Its own fields come from ProgressBarBinding.bind,
   * which is called on the view found under layout_progress_bar.
   */
  @NonNull
  public final ProgressBarBinding layoutProgressBar;

  /**
   * Holds the root view itself, not a child found by id. It therefore refers to the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RobotoTextView lblAccountNickname;

  @NonNull
  public final RobotoTextView lblAccountNumber;

  @NonNull
  public final RobotoTextView lblNotifications;

  /**
   * The animated banner is held as its own view type, so code using it reaches the animation
   * methods without a cast.
   */
  @NonNull
  public final LottieAnimationView lottieBanner;

  @NonNull
  public final ProgressBar notificationProgressBar;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final Space spaceNotifications;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RobotoTextView txtAccountNickname;

  @NonNull
  public final RobotoTextView txtAccountNumber;

  @NonNull
  public final RobotoTextView txtNotifications;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance. Argument order must match the call at
   * the end of bind exactly, because many parameters share a type, and a swap would still compile.
   */
  private OpenSuccessBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView btnCopy, @NonNull AppCompatImageView btnEditNickName,
      @NonNull RobotoButton btnHomePrimary, @NonNull RobotoButton btnHomeSecondary,
      @NonNull RobotoButton btnTransfer, @NonNull View dividerAccNickname,
      @NonNull View dividerAccNotifications, @NonNull View dividerAccNum,
      @NonNull View dividerBottom, @NonNull FrameLayout imgFrame,
      @NonNull AppCompatImageView imgBanner, @NonNull AppCompatImageView imgBannerBos,
      @NonNull AppCompatImageView imgBannerCma, @NonNull AppCompatImageView imgBannerOffset,
      @NonNull AppCompatImageView imgBannerTermDeposit, @NonNull ImageView imgIcon,
      @NonNull ImageView imgIconNickname, @NonNull ImageView imgIconNotifications,
      @NonNull ImageView imgTick, @NonNull ConstraintLayout layoutAccountDetails,
      @NonNull NestedScrollView layoutBody, @NonNull LinearLayout layoutButtons,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutNotifications,
      @NonNull ProgressBarBinding layoutProgressBar, @NonNull RelativeLayout rootLayout,
      @NonNull RobotoTextView lblAccountNickname, @NonNull RobotoTextView lblAccountNumber,
      @NonNull RobotoTextView lblNotifications, @NonNull LottieAnimationView lottieBanner,
      @NonNull ProgressBar notificationProgressBar, @NonNull SwitchMaterial notificationSwitch,
      @NonNull Space spaceNotifications, @NonNull Toolbar toolbar,
      @NonNull RobotoTextView txtAccountNickname, @NonNull RobotoTextView txtAccountNumber,
      @NonNull RobotoTextView txtNotifications, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCopy = btnCopy;
    this.btnEditNickName = btnEditNickName;
    this.btnHomePrimary = btnHomePrimary;
    this.btnHomeSecondary = btnHomeSecondary;
    this.btnTransfer = btnTransfer;
    this.dividerAccNickname = dividerAccNickname;
    this.dividerAccNotifications = dividerAccNotifications;
    this.dividerAccNum = dividerAccNum;
    this.dividerBottom = dividerBottom;
    this.imgFrame = imgFrame;
    this.imgBanner = imgBanner;
    this.imgBannerBos = imgBannerBos;
    this.imgBannerCma = imgBannerCma;
    this.imgBannerOffset = imgBannerOffset;
    this.imgBannerTermDeposit = imgBannerTermDeposit;
    this.imgIcon = imgIcon;
    this.imgIconNickname = imgIconNickname;
    this.imgIconNotifications = imgIconNotifications;
    this.imgTick = imgTick;
    this.layoutAccountDetails = layoutAccountDetails;
    this.layoutBody = layoutBody;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutNotifications = layoutNotifications;
    this.layoutProgressBar = layoutProgressBar;
    this.rootLayout = rootLayout;
    this.lblAccountNickname = lblAccountNickname;
    this.lblAccountNumber = lblAccountNumber;
    this.lblNotifications = lblNotifications;
    this.lottieBanner = lottieBanner;
    this.notificationProgressBar = notificationProgressBar;
    this.notificationSwitch = notificationSwitch;
    this.spaceNotifications = spaceNotifications;
    this.toolbar = toolbar;
    this.txtAccountNickname = txtAccountNickname;
    this.txtAccountNumber = txtAccountNumber;
    this.txtNotifications = txtNotifications;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the RelativeLayout cast from the view given to bind, which is the same object as
   * rootLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The false flag keeps the addView call in the
   * three-argument overload from running, so this form has no parent requirement. The layout root
   * gets no LayoutParams from a parent here.
   */
  @NonNull
  public static OpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the layout's root attributes. Attaching is left to the next step, which lets the new root be
    // bound whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_offer_open_success, parent, false);
    if (attachToParent) {
      // This runs before bind, so a child missing from the layout throws only after the root has
      // already been added to parent. A true flag with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSuccessBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Each lookup first stores its id in id and then breaks out of this labeled block on a null
    // result. The code after the block can therefore report exactly which id was missing. Lookups
    // follow the constructor's field order, so the earliest missing field is the one named.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // on assignment, so a view that has the right id but the wrong class throws
      // ClassCastException rather than being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_edit_nick_name;
      AppCompatImageView btnEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNickName == null) {
        break missingId;
      }

      id = R.id.btn_home_primary;
      RobotoButton btnHomePrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePrimary == null) {
        break missingId;
      }

      id = R.id.btn_home_secondary;
      RobotoButton btnHomeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeSecondary == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      RobotoButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.divider_acc_nickname;
      View dividerAccNickname = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccNickname == null) {
        break missingId;
      }

      id = R.id.divider_acc_notifications;
      View dividerAccNotifications = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccNotifications == null) {
        break missingId;
      }

      id = R.id.divider_acc_num;
      View dividerAccNum = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccNum == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.img;
      FrameLayout imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.img_banner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_banner_bos;
      AppCompatImageView imgBannerBos = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerBos == null) {
        break missingId;
      }

      id = R.id.img_banner_cma;
      AppCompatImageView imgBannerCma = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerCma == null) {
        break missingId;
      }

      id = R.id.img_banner_offset;
      AppCompatImageView imgBannerOffset = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerOffset == null) {
        break missingId;
      }

      id = R.id.img_banner_term_deposit;
      AppCompatImageView imgBannerTermDeposit = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerTermDeposit == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_icon_nickname;
      ImageView imgIconNickname = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNickname == null) {
        break missingId;
      }

      id = R.id.img_icon_notifications;
      ImageView imgIconNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNotifications == null) {
        break missingId;
      }

      id = R.id.img_tick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.layout_account_details;
      ConstraintLayout layoutAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountDetails == null) {
        break missingId;
      }

      id = R.id.layout_body;
      NestedScrollView layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      ConstraintLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      // The progress-bar subtree is first found as a plain View, so only its presence is checked
      // here. The binding built from it on the next line resolves that subtree's own children.
      id = R.id.layout_progress_bar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Anything ProgressBarBinding.bind throws therefore
      // ends this bind early, before lbl_account_nickname and the lookups after it are tried.
      ProgressBarBinding binding_layoutProgressBar = ProgressBarBinding.bind(layoutProgressBar);

      // The root has no lookup because findChildViewById would not match the root itself. The cast
      // also fails immediately with ClassCastException, before the later child lookups, if the
      // root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.lbl_account_nickname;
      RobotoTextView lblAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNickname == null) {
        break missingId;
      }

      id = R.id.lbl_account_number;
      RobotoTextView lblAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNumber == null) {
        break missingId;
      }

      id = R.id.lbl_notifications;
      RobotoTextView lblNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lblNotifications == null) {
        break missingId;
      }

      id = R.id.lottie_banner;
      LottieAnimationView lottieBanner = ViewBindings.findChildViewById(rootView, id);
      if (lottieBanner == null) {
        break missingId;
      }

      id = R.id.notification_progress_bar;
      ProgressBar notificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationProgressBar == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchMaterial notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.space_notifications;
      Space spaceNotifications = ViewBindings.findChildViewById(rootView, id);
      if (spaceNotifications == null) {
        break missingId;
      }

      // The field is named toolbar, but the id looked up is toolbar_actionbar, so a rename in the
      // layout must be reflected here.
      id = R.id.toolbar_actionbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_account_nickname;
      RobotoTextView txtAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNickname == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      RobotoTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_notifications;
      RobotoTextView txtNotifications = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifications == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups returned non-null views. The progress bar is
      // passed as its binding rather than its view, and the root is passed twice, once as rootView
      // and once as rootLayout.
      return new OpenSuccessBinding((RelativeLayout) rootView, appBar, btnCopy, btnEditNickName,
          btnHomePrimary, btnHomeSecondary, btnTransfer, dividerAccNickname,
          dividerAccNotifications, dividerAccNum, dividerBottom, imgFrame, imgBanner, imgBannerBos,
          imgBannerCma, imgBannerOffset, imgBannerTermDeposit, imgIcon, imgIconNickname,
          imgIconNotifications, imgTick, layoutAccountDetails, layoutBody, layoutButtons,
          layoutContent, layoutNotifications, binding_layoutProgressBar, rootLayout,
          lblAccountNickname, lblAccountNumber, lblNotifications, lottieBanner,
          notificationProgressBar, notificationSwitch, spaceNotifications, toolbar,
          txtAccountNickname, txtAccountNumber, txtNotifications, txtTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name, for example ending in
    // id/btn_copy. The message then identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id name is thrown instead of returning a partly filled
    // binding. Callers therefore never see an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
