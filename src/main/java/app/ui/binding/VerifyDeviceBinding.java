/*
 * Gives typed access to the views of the activity_verify_device layout. inflate builds the tree
 * and calls bind, while bind alone can wrap a tree that already exists. bind looks up eighteen ids
 * in a fixed order, breaks to a shared error path at the first miss, and there throws a
 * NullPointerException carrying that id's resource name. Only a complete set of lookups reaches
 * the private constructor, so each field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;
import au.com.valrevan.authentication.view.SmsCodeView;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.ErrorStatusView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

public final class VerifyDeviceBinding {
  /**
   * Private and reached through getRoot; it is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view class carries this id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ColorFilterImageView imgCloseArrow;

  @NonNull
  public final LinearLayout layoutBottomNavigation;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentBody;

  @NonNull
  public final LinearLayout layoutSecurityCode;

  @NonNull
  public final RelativeLayout layoutTimeLeft;

  @NonNull
  public final LottieAnimationView lottieTimeLeft;

  @NonNull
  public final SmsCodeView smsCode;

  @NonNull
  public final ErrorStatusView statusView;

  @NonNull
  public final RobotoTextView txtActionConfirm;

  @NonNull
  public final RobotoTextView txtActionRetry;

  @NonNull
  public final RobotoTextView txtHint;

  @NonNull
  public final RobotoTextView txtOtpError;

  @NonNull
  public final RobotoTextView txtResendSms;

  @NonNull
  public final RobotoTextView txtTimeLeft;

  @NonNull
  public final RobotoTextView txtTitle;

  /**
   * Private so that only bind creates instances; every argument has been found before this runs,
   * and the constructor only stores them.
   */
  private VerifyDeviceBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout header, @NonNull ColorFilterImageView imgCloseArrow,
      @NonNull LinearLayout layoutBottomNavigation, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutContentBody, @NonNull LinearLayout layoutSecurityCode,
      @NonNull RelativeLayout layoutTimeLeft, @NonNull LottieAnimationView lottieTimeLeft,
      @NonNull SmsCodeView smsCode, @NonNull ErrorStatusView statusView,
      @NonNull RobotoTextView txtActionConfirm, @NonNull RobotoTextView txtActionRetry,
      @NonNull RobotoTextView txtHint, @NonNull RobotoTextView txtOtpError,
      @NonNull RobotoTextView txtResendSms, @NonNull RobotoTextView txtTimeLeft,
      @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.imgCloseArrow = imgCloseArrow;
    this.layoutBottomNavigation = layoutBottomNavigation;
    this.layoutContent = layoutContent;
    this.layoutContentBody = layoutContentBody;
    this.layoutSecurityCode = layoutSecurityCode;
    this.layoutTimeLeft = layoutTimeLeft;
    this.lottieTimeLeft = lottieTimeLeft;
    this.smsCode = smsCode;
    this.statusView = statusView;
    this.txtActionConfirm = txtActionConfirm;
    this.txtActionRetry = txtActionRetry;
    this.txtHint = txtHint;
    this.txtOtpError = txtOtpError;
    this.txtResendSms = txtResendSms;
    this.txtTimeLeft = txtTimeLeft;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the view the binding wraps; after inflate without a parent the caller still has to
   * attach it.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied
   * and the root is left unattached.
   */
  @NonNull
  public static VerifyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not parent, is returned, then adds it by
   * hand when attachToParent is true; in that case parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static VerifyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_device, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so the view remains in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids; the root must be a FrameLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static VerifyDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: a failed lookup breaks to the error path, and success
    // leaves through the return at the block's end.
    missingId: {
      // id is updated before each search so that after a break it still holds the id that failed;
      // with several views absent, only the earliest in this order is named.
      id = R.id.divider;
      // The only lookup with no cast. Every other step casts, and a view of the wrong class under
      // its id throws ClassCastException rather than the missing-view error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_close_arrow;
      ColorFilterImageView imgCloseArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCloseArrow == null) {
        break missingId;
      }

      id = R.id.layout_bottom_navigation;
      LinearLayout layoutBottomNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNavigation == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_body;
      LinearLayout layoutContentBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentBody == null) {
        break missingId;
      }

      id = R.id.layout_security_code;
      LinearLayout layoutSecurityCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityCode == null) {
        break missingId;
      }

      id = R.id.layout_time_left;
      RelativeLayout layoutTimeLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeLeft == null) {
        break missingId;
      }

      id = R.id.lottie_time_left;
      LottieAnimationView lottieTimeLeft = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieTimeLeft == null) {
        break missingId;
      }

      id = R.id.sms_code;
      SmsCodeView smsCode = (SmsCodeView) ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_action_confirm;
      RobotoTextView txtActionConfirm = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActionConfirm == null) {
        break missingId;
      }

      id = R.id.txt_action_retry;
      RobotoTextView txtActionRetry = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActionRetry == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      RobotoTextView txtHint = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_otp_error;
      RobotoTextView txtOtpError = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtpError == null) {
        break missingId;
      }

      id = R.id.txt_resend_sms;
      RobotoTextView txtResendSms = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtResendSms == null) {
        break missingId;
      }

      id = R.id.txt_time_left;
      RobotoTextView txtTimeLeft = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLeft == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the FrameLayout cast of rootView is the
      // last check and throws ClassCastException if the root is of another type.
      return new VerifyDeviceBinding((FrameLayout) rootView, divider, header, imgCloseArrow,
          layoutBottomNavigation, layoutContent, layoutContentBody, layoutSecurityCode,
          layoutTimeLeft, lottieTimeLeft, smsCode, statusView, txtActionConfirm, txtActionRetry,
          txtHint, txtOtpError, txtResendSms, txtTimeLeft, txtTitle);
    }
    // getResourceName gives the package:type/name form of the last id tried, so the message reads
    // as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
