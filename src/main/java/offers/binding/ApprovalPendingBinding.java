/*
 * Binds the approval-pending offer screen to typed fields. inflate builds the view tree from
 * fragment_offer_open_approval_pending and hands its root to bind. bind resolves fifteen required
 * child views by id and returns an instance only when every one was found; otherwise it throws.
 * Because of that, code holding an instance can use each public field without null checks. The
 * fields are set once in the private constructor and never reassigned.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalPendingBinding {
  /**
   * The tree's root, exposed only through getRoot. Its type comes from the cast in bind, not from
   * a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RobotoButton btnHome;

  @NonNull
  public final ImageView imgAccount;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final ImageView imgExpiry;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final MaterialCardView layoutApplicationDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RobotoTextView txtAccountName;

  @NonNull
  public final RobotoTextView txtAccountType;

  @NonNull
  public final RobotoTextView txtApplicationExpiry;

  @NonNull
  public final RobotoTextView txtTitle;

  @NonNull
  public final RobotoTextView txtTitleAccount;

  @NonNull
  public final RobotoTextView txtTitleExpiry;

  @NonNull
  public final RobotoTextView txtTitleType;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already passed a null check.
   */
  private ApprovalPendingBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RobotoButton btnHome, @NonNull ImageView imgAccount,
      @NonNull AppCompatImageView imgBanner, @NonNull ImageView imgExpiry,
      @NonNull ImageView imgType, @NonNull MaterialCardView layoutApplicationDetails,
      @NonNull Toolbar toolbar, @NonNull RobotoTextView txtAccountName,
      @NonNull RobotoTextView txtAccountType, @NonNull RobotoTextView txtApplicationExpiry,
      @NonNull RobotoTextView txtTitle, @NonNull RobotoTextView txtTitleAccount,
      @NonNull RobotoTextView txtTitleExpiry, @NonNull RobotoTextView txtTitleType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnHome = btnHome;
    this.imgAccount = imgAccount;
    this.imgBanner = imgBanner;
    this.imgExpiry = imgExpiry;
    this.imgType = imgType;
    this.layoutApplicationDetails = layoutApplicationDetails;
    this.toolbar = toolbar;
    this.txtAccountName = txtAccountName;
    this.txtAccountType = txtAccountType;
    this.txtApplicationExpiry = txtApplicationExpiry;
    this.txtTitle = txtTitle;
    this.txtTitleAccount = txtTitleAccount;
    this.txtTitleExpiry = txtTitleExpiry;
    this.txtTitleType = txtTitleType;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to the inflater, while not attaching at that step, lets the layout's root
   * attributes become LayoutParams that suit the parent's type. Attaching is done separately
   * afterwards. When attachToParent is true, parent must be non-null, because addView is called on
   * it directly.
   */
  @NonNull
  public static ApprovalPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer_open_approval_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any requested attach. A missing child therefore throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ApprovalPendingBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // id is assigned just before each lookup, so when a null result breaks out of the labeled
    // block, id still holds the id that failed. For example, with btn_home and txt_title both
    // absent, control leaves after the second lookup and txt_title is never searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Assigning its generic result to a typed local casts it, so a view that has the right id
      // but the wrong class throws ClassCastException here rather than being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_home;
      RobotoButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.img_account;
      ImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.img_banner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_expiry;
      ImageView imgExpiry = ViewBindings.findChildViewById(rootView, id);
      if (imgExpiry == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.layout_application_details;
      MaterialCardView layoutApplicationDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplicationDetails == null) {
        break missingId;
      }

      // The field is named toolbar, but the id looked up is toolbar_actionbar, so renaming either
      // one means updating this line.
      id = R.id.toolbar_actionbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      RobotoTextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_account_type;
      RobotoTextView txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txt_application_expiry;
      RobotoTextView txtApplicationExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicationExpiry == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_account;
      RobotoTextView txtTitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAccount == null) {
        break missingId;
      }

      id = R.id.txt_title_expiry;
      RobotoTextView txtTitleExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleExpiry == null) {
        break missingId;
      }

      id = R.id.txt_title_type;
      RobotoTextView txtTitleType = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast to RelativeLayout only
      // here, so a root of another type fails with ClassCastException only after every child was
      // found.
      return new ApprovalPendingBinding((RelativeLayout) rootView, appBar, btnHome, imgAccount,
          imgBanner, imgExpiry, imgType, layoutApplicationDetails, toolbar, txtAccountName,
          txtAccountType, txtApplicationExpiry, txtTitle, txtTitleAccount, txtTitleExpiry,
          txtTitleType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/img_banner. The message then names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
