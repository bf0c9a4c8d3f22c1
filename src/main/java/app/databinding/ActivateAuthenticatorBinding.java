/*
 * Holds typed references to the views of the authenticator activation screen, so callers can reach
 * them without repeated lookups. An instance can only come from bind, which both inflate methods
 * call after inflating the layout. bind resolves every required child id in a fixed order and
 * either returns a fully populated binding or throws. The progress bar region is an included
 * layout, so it is exposed as its own nested ProgressBarBinding rather than as a raw view. All
 * fields are final and set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import app.ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivateAuthenticatorBinding {
  /**
   * The root is kept private and reached only through getRoot. Every public field is a view found
   * underneath it.
   */
  private final ConstraintLayout rootView;

  public final RobotoButton activateAuthButton;

  public final ImageView authImage1;

  public final ImageView authImage2;

  public final ImageView authImage3;

  public final ImageView closeImage;

  public final ImageView deviceFrameImage;

  public final LinearLayout feature1Layout;

  public final LinearLayout feature3Layout;

  public final LinearLayout footerLayout;

  public final FrameLayout headerLayout;

  public final FrameLayout headerContainerLayout;

  public final LinearLayout installAuthenticatorLayout;

  public final LinearLayout learnMoreLayout;

  /**
   * This is a child binding, not a view. bind finds the included progress bar view and passes it
   * to ProgressBarBinding.bind, so its inner views are reached through this object.
   */
  public final ProgressBarBinding progressBarLayout;

  public final RobotoTextView activateAuthInstruction;

  public final RobotoTextView titleText;

  public final View contentBackground;

  public final View coverLeft;

  public final View coverRight;

  /**
   * The constructor is private, so bind is the only way to get an instance. bind returns only
   * after each of these views was found non-null.
   */
  private ActivateAuthenticatorBinding(ConstraintLayout rootView,
      RobotoButton activateAuthButton, ImageView authImage1, ImageView authImage2,
      ImageView authImage3, ImageView closeImage, ImageView deviceFrameImage,
      LinearLayout feature1Layout, LinearLayout feature3Layout, LinearLayout footerLayout,
      FrameLayout headerLayout, FrameLayout headerContainerLayout,
      LinearLayout installAuthenticatorLayout, LinearLayout learnMoreLayout,
      ProgressBarBinding progressBarLayout, RobotoTextView activateAuthInstruction,
      RobotoTextView titleText, View contentBackground, View coverLeft, View coverRight) {
    this.rootView = rootView;
    this.activateAuthButton = activateAuthButton;
    this.authImage1 = authImage1;
    this.authImage2 = authImage2;
    this.authImage3 = authImage3;
    this.closeImage = closeImage;
    this.deviceFrameImage = deviceFrameImage;
    this.feature1Layout = feature1Layout;
    this.feature3Layout = feature3Layout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.headerContainerLayout = headerContainerLayout;
    this.installAuthenticatorLayout = installAuthenticatorLayout;
    this.learnMoreLayout = learnMoreLayout;
    this.progressBarLayout = progressBarLayout;
    this.activateAuthInstruction = activateAuthInstruction;
    this.titleText = titleText;
    this.contentBackground = contentBackground;
    this.coverLeft = coverLeft;
    this.coverRight = coverRight;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no parent layout params until
   * it is added somewhere.
   */
  public static ActivateAuthenticatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  public static ActivateAuthenticatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. That way inflate returns the layout root rather
    // than parent, and parent only supplies layout params. Attaching is done explicitly below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_activate_authenticator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, the id being tried is stored in id, so on the first null the break leaves
   * id naming the missing view. For example, if btn_activate_auth and img_auth_1 are found but
   * img_auth_2 is not, the block exits with id equal to R.id.img_auth_2. The exception message
   * then ends with that id's full resource name.
   */
  public static ActivateAuthenticatorBinding bind(View rootView) {
    int id;
    // Every break jumps past the final return to the error path below. Finding every view ends in
    // the return, so the throw is reached only through a break.
    missingId: {
      id = R.id.btn_activate_auth;
      // Each cast assumes the view under that id has the declared class. A view of another class
      // under the same id throws ClassCastException here instead of the missing-view error.
      RobotoButton activateAuthButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (activateAuthButton == null) {
        break missingId;
      }

      id = R.id.img_auth_1;
      ImageView authImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authImage1 == null) {
        break missingId;
      }

      id = R.id.img_auth_2;
      ImageView authImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authImage2 == null) {
        break missingId;
      }

      id = R.id.img_auth_3;
      ImageView authImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authImage3 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_device_frame;
      ImageView deviceFrameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceFrameImage == null) {
        break missingId;
      }

      id = R.id.layout_feature_1;
      LinearLayout feature1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feature1Layout == null) {
        break missingId;
      }

      id = R.id.layout_feature_3;
      LinearLayout feature3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feature3Layout == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout headerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_header_container;
      FrameLayout headerContainerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInstallAuthenticator;
      LinearLayout installAuthenticatorLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (installAuthenticatorLayout == null) {
        break missingId;
      }

      id = R.id.layout_learn_more;
      LinearLayout learnMoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLayout == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      // Kept as a plain View because ProgressBarBinding.bind takes the included layout's root. A
      // null still aborts before that nested bind is reached.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBarLayout = ProgressBarBinding.bind(progressBarLayout);

      id = R.id.textViewActivateAuthAppInstruction;
      RobotoTextView activateAuthInstruction =
          (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (activateAuthInstruction == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView titleText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.view_cover_left;
      View coverLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverLeft == null) {
        break missingId;
      }

      id = R.id.view_cover_right;
      View coverRight = ViewBindings.findChildViewById(rootView, id);
      if (coverRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than the missing-view message.
      return new ActivateAuthenticatorBinding((ConstraintLayout) rootView, activateAuthButton,
          authImage1, authImage2, authImage3, closeImage, deviceFrameImage, feature1Layout,
          feature3Layout, footerLayout, headerLayout, headerContainerLayout,
          installAuthenticatorLayout, learnMoreLayout, binding_progressBarLayout,
          activateAuthInstruction, titleText, contentBackground, coverLeft, coverRight);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. If the
    // id is unknown to those resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
