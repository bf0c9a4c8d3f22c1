/*
 * Binds the fragment_overlay layout, giving typed access to the two second-applicant buttons,
 * their card, the joint-account Lottie animation, the overlay image and the message text. inflate
 * builds the view tree and passes its root to bind. bind resolves each child by ID in a fixed
 * order and builds the instance only when all of them are found. The container field is not looked
 * up: it is the root view itself, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;

import com.airbnb.lottie.LottieAnimationView;

public final class OverlayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton secondApplicantCancelButton;

  @NonNull
  public final RobotoButton secondApplicantConfirmButton;

  @NonNull
  public final CardView applicantButtonsCard;

  @NonNull
  public final LottieAnimationView jointAccountAnimation;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the root to it without a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final TextView messageText;

  private OverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoButton secondApplicantCancelButton,
      @NonNull RobotoButton secondApplicantConfirmButton, @NonNull CardView applicantButtonsCard,
      @NonNull LottieAnimationView jointAccountAnimation, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView overlayImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.secondApplicantCancelButton = secondApplicantCancelButton;
    this.secondApplicantConfirmButton = secondApplicantConfirmButton;
    this.applicantButtonsCard = applicantButtonsCard;
    this.jointAccountAnimation = jointAccountAnimation;
    this.container = container;
    this.overlayImage = overlayImage;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root view is returned. With attachToParent
    // true, the parent must be non-null, since the root is then added to it with addView.
    View root = inflater.inflate(R.layout.fragment_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Each lookup first records its ID so that a break to the end of this block can name the
    // missing view. The checks run in this order: cancel button, confirm button, card, animation,
    // image, message.
    missingId: {
      id = R.id.btn_second_applicant_cancel;
      RobotoButton secondApplicantCancelButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondApplicantCancelButton == null) {
        break missingId;
      }

      id = R.id.btn_second_applicant_confirm;
      RobotoButton secondApplicantConfirmButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondApplicantConfirmButton == null) {
        break missingId;
      }

      id = R.id.card_applicant_buttons;
      CardView applicantButtonsCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applicantButtonsCard == null) {
        break missingId;
      }

      id = R.id.lottie_joint_account;
      LottieAnimationView jointAccountAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (jointAccountAnimation == null) {
        break missingId;
      }

      // container needs no lookup or null check because it is the root that was passed in. The
      // cast also means a root that is not a ConstraintLayout fails with ClassCastException before
      // the image and message lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.overlay_image;
      AppCompatImageView overlayImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new OverlayBinding((ConstraintLayout) rootView, secondApplicantCancelButton,
          secondApplicantConfirmButton, applicantButtonsCard, jointAccountAnimation, container,
          overlayImage, messageText);
    }
    // Only a break reaches this point, with id holding the ID of the view that came back null, for
    // example R.id.txt_message if only the message text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
