/*
 * Gives typed access to a fixed set of views in the activity_ntb_resume_application layout, so
 * callers use fields instead of repeated id lookups. The static inflate methods build the view
 * tree from that layout and pass its root to bind. bind finds each required child by id in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming it. Only
 * when all twenty-three lookups succeed does bind call the private constructor, so every field of
 * an instance is non-null and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.banking.ntb.view.NtbStatusPendingApprovalView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.ErrorStatusView;
import au.com.valrevan.widget.MBEditView;
import androidx.viewbinding.ViewBindings;

public final class NtbResumeApplicationBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are assigned once in the constructor, and bind never passes a null, so
   * code holding a binding can use any of them without null checks.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RobotoButton btnForgotLogin;

  @NonNull
  public final NtbCheckboxLayout btnJoinOption;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final NtbCheckboxLayout btnResumeOption;

  @NonNull
  public final MBEditView edtId;

  @NonNull
  public final MBEditView edtInviteCode;

  @NonNull
  public final MBEditView edtPassword;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final ImageView layoutBg;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final CardView layoutInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollBody;

  @NonNull
  public final ErrorStatusView statusView;

  @NonNull
  public final NtbStatusPendingApprovalView statusViewPendingApproval;

  @NonNull
  public final FrameLayout toolbarBackground;

  @NonNull
  public final Space toolbarBackgroundContent;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already found every argument; it
   * stores each reference and does no lookups or checks of its own.
   */
  private NtbResumeApplicationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull RobotoButton btnForgotLogin, @NonNull NtbCheckboxLayout btnJoinOption,
      @NonNull RobotoButton btnNext, @NonNull NtbCheckboxLayout btnResumeOption,
      @NonNull MBEditView edtId, @NonNull MBEditView edtInviteCode,
      @NonNull MBEditView edtPassword, @NonNull FrameLayout header,
      @NonNull ColorFilterImageView imgBackArrow, @NonNull ImageView layoutBg,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutHeader, @NonNull CardView layoutInput,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollBody,
      @NonNull ErrorStatusView statusView,
      @NonNull NtbStatusPendingApprovalView statusViewPendingApproval,
      @NonNull FrameLayout toolbarBackground, @NonNull Space toolbarBackgroundContent,
      @NonNull LinearLayout toolbarContent, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.body = body;
    this.btnForgotLogin = btnForgotLogin;
    this.btnJoinOption = btnJoinOption;
    this.btnNext = btnNext;
    this.btnResumeOption = btnResumeOption;
    this.edtId = edtId;
    this.edtInviteCode = edtInviteCode;
    this.edtPassword = edtPassword;
    this.header = header;
    this.imgBackArrow = imgBackArrow;
    this.layoutBg = layoutBg;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutInput = layoutInput;
    this.progressBar = progressBar;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.statusViewPendingApproval = statusViewPendingApproval;
    this.toolbarBackground = toolbarBackground;
    this.toolbarBackgroundContent = toolbarBackgroundContent;
    this.toolbarContent = toolbarContent;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the view the binding was built on; after inflate without a parent it is not yet
   * attached anywhere, so the caller has to place it in a hierarchy itself.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater has
   * nothing to build the root's layout parameters against, so layout_ attributes on the layout's
   * root element are not applied.
   */
  @NonNull
  public static NtbResumeApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false as attachToRoot and adds the root by hand. The inflater therefore returns
   * the layout's own root rather than the parent, while still using parent, when given, to build
   * the root's layout parameters. When attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static NtbResumeApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ntb_resume_application, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in the parent even if bind then throws for
      // a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a tree inflated elsewhere, as long as it holds these ids; rootView itself
   * must be a FrameLayout, or the cast at construction throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static NtbResumeApplicationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the shared error path
    // after the block, and a successful run never reaches that path because the block ends in a
    // return.
    missingId: {
      // Each step sets id before searching, so when a break happens id still names the view that
      // was not found. Only the first missing view is reported: if both btn_next and txt_title
      // were absent, the message would name btn_next because it is checked fourth.
      id = R.id.body;
      // findChildViewById searches the views below rootView, not rootView itself. If a view is
      // found under this id but has another class, the cast throws ClassCastException instead of
      // producing the missing-view message.
      LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_forgot_login;
      RobotoButton btnForgotLogin = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnForgotLogin == null) {
        break missingId;
      }

      id = R.id.btn_join_option;
      NtbCheckboxLayout btnJoinOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnJoinOption == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_resume_option;
      NtbCheckboxLayout btnResumeOption = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnResumeOption == null) {
        break missingId;
      }

      id = R.id.edt_id;
      MBEditView edtId = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (edtId == null) {
        break missingId;
      }

      id = R.id.edt_invite_code;
      MBEditView edtInviteCode = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (edtInviteCode == null) {
        break missingId;
      }

      id = R.id.edt_password;
      MBEditView edtPassword = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ImageView layoutBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_input;
      CardView layoutInput = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_body;
      NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.status_view_pending_approval;
      NtbStatusPendingApprovalView statusViewPendingApproval =
          (NtbStatusPendingApprovalView) ViewBindings.findChildViewById(rootView, id);
      if (statusViewPendingApproval == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      FrameLayout toolbarBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_background_content;
      Space toolbarBackgroundContent = (Space) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundContent == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      LinearLayout toolbarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null; the cast of rootView is the
      // last check made before the object exists.
      return new NtbResumeApplicationBinding((FrameLayout) rootView, body, btnForgotLogin,
          btnJoinOption, btnNext, btnResumeOption, edtId, edtInviteCode, edtPassword, header,
          imgBackArrow, layoutBg, layoutButtons, layoutContent, layoutHeader, layoutInput,
          progressBar, scrollBody, statusView, statusViewPendingApproval, toolbarBackground,
          toolbarBackgroundContent, toolbarContent, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // name ending in id/txt_title, for example, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
