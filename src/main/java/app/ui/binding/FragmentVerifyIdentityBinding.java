/*
 * Binds a FrameLayout-rooted layout with twenty-six required child views: buttons, check boxes,
 * edit fields, images, text views, containers, an animation view, a progress tracker and a scroll
 * container. Two of these, layout_title and status_view, are not stored as views but wrapped in
 * their own bindings, ToolbarBinding and StatusViewBinding. inflate builds the tree and bind looks
 * up each ID in alphabetical order of its resource name, stopping at the first null. Only when all
 * lookups pass does the private constructor run, so every field of an instance is non-null and
 * never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import com.airbnb.lottie.LottieAnimationView;
import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class used for interacting with views without using findViewById.
 */
public final class FragmentVerifyIdentityBinding {
  private final FrameLayout rootView;

  public final RobotoButton btnNext;

  public final RobotoButton btnNoIdentity;

  public final CardView cardButtonNext;

  /**
   * checkBoxDriverLicence and checkBoxPassport are NtbCheckboxLayout instances, taken from the
   * layout as they are. This binding sets no checked state and no listeners on them.
   */
  public final NtbCheckboxLayout checkBoxDriverLicence;

  public final NtbCheckboxLayout checkBoxPassport;

  /**
   * editDriverLicenceCardNumber, editDriverLicenceNumber, editPasswordNumber and editStateOfIssue
   * are MBEditView instances. This binding only holds them and reads or writes no text.
   */
  public final MBEditView editDriverLicenceCardNumber;

  public final MBEditView editDriverLicenceNumber;

  public final MBEditView editPasswordNumber;

  public final MBEditView editStateOfIssue;

  public final ImageView imgDriverLicence;

  public final ImageView imgPassport;

  public final LinearLayout layoutButtons;

  public final ConstraintLayout layoutContent;

  public final LinearLayout layoutDriverLicence;

  public final LinearLayout layoutHeader;

  /**
   * Holds a ToolbarBinding built from the layout_title view, not the raw view, so the toolbar's
   * children are reached through that nested binding.
   */
  public final ToolbarBinding layoutTitle;

  public final ConstraintLayout layoutVerifyAnimation;

  public final LottieAnimationView lottieVerifyIds;

  public final MacProgressTracker ntbProgressBar;

  public final NestedScrollView scrollBody;

  /**
   * Holds a StatusViewBinding built from the status_view view, not the view itself. Callers reach
   * the status widgets through that nested binding.
   */
  public final StatusViewBinding statusView;

  public final TextView txtDriverLicence;

  public final TextView txtDriverLicenceCardNumberInfo;

  public final TextView txtHeader;

  public final TextView txtHeaderDescription;

  public final TextView txtPassport;

  /**
   * Private, with twenty-seven parameters in the same order as the fields. Only bind calls it,
   * after every lookup has returned non-null.
   */
  private FragmentVerifyIdentityBinding(final FrameLayout rootView,
      final RobotoButton btnNext, final RobotoButton btnNoIdentity,
      final CardView cardButtonNext, final NtbCheckboxLayout checkBoxDriverLicence,
      final NtbCheckboxLayout checkBoxPassport,
      final MBEditView editDriverLicenceCardNumber,
      final MBEditView editDriverLicenceNumber,
      final MBEditView editPasswordNumber, final MBEditView editStateOfIssue,
      final ImageView imgDriverLicence, final ImageView imgPassport,
      final LinearLayout layoutButtons, final ConstraintLayout layoutContent,
      final LinearLayout layoutDriverLicence, final LinearLayout layoutHeader,
      final ToolbarBinding layoutTitle,
      final ConstraintLayout layoutVerifyAnimation,
      final LottieAnimationView lottieVerifyIds,
      final MacProgressTracker ntbProgressBar, final NestedScrollView scrollBody,
      final StatusViewBinding statusView, final TextView txtDriverLicence,
      final TextView txtDriverLicenceCardNumberInfo, final TextView txtHeader,
      final TextView txtHeaderDescription, final TextView txtPassport) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNoIdentity = btnNoIdentity;
    this.cardButtonNext = cardButtonNext;
    this.checkBoxDriverLicence = checkBoxDriverLicence;
    this.checkBoxPassport = checkBoxPassport;
    this.editDriverLicenceCardNumber = editDriverLicenceCardNumber;
    this.editDriverLicenceNumber = editDriverLicenceNumber;
    this.editPasswordNumber = editPasswordNumber;
    this.editStateOfIssue = editStateOfIssue;
    this.imgDriverLicence = imgDriverLicence;
    this.imgPassport = imgPassport;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutDriverLicence = layoutDriverLicence;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.layoutVerifyAnimation = layoutVerifyAnimation;
    this.lottieVerifyIds = lottieVerifyIds;
    this.ntbProgressBar = ntbProgressBar;
    this.scrollBody = scrollBody;
    this.statusView = statusView;
    this.txtDriverLicence = txtDriverLicence;
    this.txtDriverLicenceCardNumberInfo = txtDriverLicenceCardNumberInfo;
    this.txtHeader = txtHeader;
    this.txtHeaderDescription = txtHeaderDescription;
    this.txtPassport = txtPassport;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FragmentVerifyIdentityBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  public static FragmentVerifyIdentityBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // false stops the inflater from attaching the view while still letting parent produce layout
    // params. The check below then adds it exactly once, and only when attachToParent is true,
    // which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.fragment_verify_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyIdentityBinding bind(final View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failing view. For
    // example, if btn_next is found but btn_no_identity is not, id holds R.id.btn_no_identity when
    // the block exits, and the other twenty-four views are never looked up. Because lookups run in
    // alphabetical order, the reported view is the alphabetically first missing one, not the first
    // one in the layout.
    missingId: {
      id = R.id.btn_next;
      final RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_no_identity;
      final RobotoButton btnNoIdentity = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNoIdentity == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      final CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.check_box_driver_licence;
      final NtbCheckboxLayout checkBoxDriverLicence = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDriverLicence == null) {
        break missingId;
      }

      id = R.id.check_box_passport;
      final NtbCheckboxLayout checkBoxPassport = (NtbCheckboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPassport == null) {
        break missingId;
      }

      id = R.id.edit_driver_licence_card_number;
      final MBEditView editDriverLicenceCardNumber = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (editDriverLicenceCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_driver_licence_number;
      final MBEditView editDriverLicenceNumber = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (editDriverLicenceNumber == null) {
        break missingId;
      }

      id = R.id.edit_password_number;
      final MBEditView editPasswordNumber = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (editPasswordNumber == null) {
        break missingId;
      }

      id = R.id.edit_state_of_issue;
      final MBEditView editStateOfIssue = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (editStateOfIssue == null) {
        break missingId;
      }

      id = R.id.img_driver_licence;
      final ImageView imgDriverLicence = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDriverLicence == null) {
        break missingId;
      }

      id = R.id.img_passport;
      final ImageView imgPassport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPassport == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      final LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      final ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_driver_licence;
      final LinearLayout layoutDriverLicence = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverLicence == null) {
        break missingId;
      }

      id = R.id.layout_header;
      final LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View without a cast, because it is passed to ToolbarBinding.bind rather
      // than stored.
      final View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before layout_verify_animation and the later IDs are checked, so
      // anything it throws surfaces ahead of lookups further down the list.
      final ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.layout_verify_animation;
      final ConstraintLayout layoutVerifyAnimation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_verify_ids;
      // The cast to LottieAnimationView throws ClassCastException, not the NullPointerException
      // below, if this ID exists with another view type.
      final LottieAnimationView lottieVerifyIds = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieVerifyIds == null) {
        break missingId;
      }

      id = R.id.ntb_progress_bar;
      final MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
      if (ntbProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_body;
      final NestedScrollView scrollBody = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.status_view;
      // Fetched as a plain View, since StatusViewBinding.bind takes the raw view and the field
      // stores the resulting binding.
      final View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // Runs between the status_view null check and the txt_ lookups, so anything thrown here
      // comes before the five text views are checked.
      final StatusViewBinding binding_statusView = StatusViewBinding.bind(statusView);

      id = R.id.txt_driver_licence;
      final TextView txtDriverLicence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDriverLicence == null) {
        break missingId;
      }

      id = R.id.txt_driver_licence_card_number_info;
      final TextView txtDriverLicenceCardNumberInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDriverLicenceCardNumberInfo == null) {
        break missingId;
      }

      id = R.id.txt_header;
      final TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_header_description;
      final TextView txtHeaderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderDescription == null) {
        break missingId;
      }

      id = R.id.txt_passport;
      final TextView txtPassport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPassport == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly: several
      // neighbouring parameters share a type, such as the four MBEditView fields and the five
      // TextView fields, so swapping two of them would still compile.
      return new FragmentVerifyIdentityBinding((FrameLayout) rootView, btnNext, btnNoIdentity,
          cardButtonNext, checkBoxDriverLicence, checkBoxPassport, editDriverLicenceCardNumber,
          editDriverLicenceNumber, editPasswordNumber, editStateOfIssue, imgDriverLicence,
          imgPassport, layoutButtons, layoutContent, layoutDriverLicence, layoutHeader,
          binding_layoutTitle, layoutVerifyAnimation, lottieVerifyIds, ntbProgressBar, scrollBody,
          binding_statusView, txtDriverLicence, txtDriverLicenceCardNumberInfo, txtHeader,
          txtHeaderDescription, txtPassport);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the exception message names the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
