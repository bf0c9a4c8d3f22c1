package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.ProgressStepsLayout;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.BezelImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references for the navigation header: profile and header images, plus the app set-up card
 * with its title, message and progress steps. Instances come only from bind.
 */
public final class NavigationHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BezelImageView imgBezelProfile;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final CardView layoutAppSetUp;

  @NonNull
  public final RobotoTextView navigationHeaderEditProfile;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RobotoTextView navigationHeaderUserName;

  @NonNull
  public final ProgressStepsLayout progressBarSteps;

  @NonNull
  public final RobotoTextView txtAppSetUpMessage;

  @NonNull
  public final RobotoTextView txtAppSetUpTitle;

  private NavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BezelImageView imgBezelProfile, @NonNull ImageView imgHeader,
      @NonNull CardView layoutAppSetUp, @NonNull RobotoTextView navigationHeaderEditProfile,
      @NonNull ConstraintLayout container, @NonNull RobotoTextView navigationHeaderUserName,
      @NonNull ProgressStepsLayout progressBarSteps, @NonNull RobotoTextView txtAppSetUpMessage,
      @NonNull RobotoTextView txtAppSetUpTitle) {
    this.rootView = rootView;
    this.imgBezelProfile = imgBezelProfile;
    this.imgHeader = imgHeader;
    this.layoutAppSetUp = layoutAppSetUp;
    this.navigationHeaderEditProfile = navigationHeaderEditProfile;
    this.container = container;
    this.navigationHeaderUserName = navigationHeaderUserName;
    this.progressBarSteps = progressBarSteps;
    this.txtAppSetUpMessage = txtAppSetUpMessage;
    this.txtAppSetUpTitle = txtAppSetUpTitle;
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.img_bezel_profile;
      BezelImageView imgBezelProfile = (BezelImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBezelProfile == null) {
        break missingId;
      }

      id = R.ViewIds.img_header;
      ImageView imgHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.ViewIds.layout_app_set_up;
      CardView layoutAppSetUp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppSetUp == null) {
        break missingId;
      }

      id = R.ViewIds.navigation_header_edit_profile;
      RobotoTextView navigationHeaderEditProfile = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderEditProfile == null) {
        break missingId;
      }

      // container is the root and is cast before the user name lookup. A root of the wrong type
      // raises ClassCastException before any later view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.navigation_header_user_name;
      RobotoTextView navigationHeaderUserName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderUserName == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar_steps;
      ProgressStepsLayout progressBarSteps = (ProgressStepsLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSteps == null) {
        break missingId;
      }

      id = R.ViewIds.txt_app_set_up_message;
      RobotoTextView txtAppSetUpMessage = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAppSetUpMessage == null) {
        break missingId;
      }

      id = R.ViewIds.txt_app_set_up_title;
      RobotoTextView txtAppSetUpTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAppSetUpTitle == null) {
        break missingId;
      }

      // container and rootView are the same ConstraintLayout, passed twice.
      return new NavigationHeaderBinding((ConstraintLayout) rootView, imgBezelProfile, imgHeader,
          layoutAppSetUp, navigationHeaderEditProfile, container, navigationHeaderUserName,
          progressBarSteps, txtAppSetUpMessage, txtAppSetUpTitle);
    }
    // The message carries the resource name of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
