/*
 * Holds typed, final references to a fixed set of child views inside the fragment_personal_details
 * layout, so callers read fields instead of searching the tree. Both inflate overloads hand the
 * inflated tree to bind. bind resolves each ID in a fixed order and wraps the included title and
 * status subtrees in their own binding objects. It calls the private constructor only after every
 * lookup has succeeded, so all fields point into the one tree passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import au.com.afg.ntb.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.banking.ntb.view.NtbAddressView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.DateEditorView;
import au.com.valrevan.widget.MBEditView;
import au.com.valrevan.widget.MacProgressTracker;
import au.com.valrevan.widget.RobotoEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.StatusViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_personal_details.xml.
 */
public final class PersonalDetailsBinding {
  /**
   * Kept private and exposed through getRootView; bind casts the root it is given to FrameLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NtbAddressView addressPostal;

  @NonNull
  public final NtbAddressView addressResidential;

  @NonNull
  public final RobotoButton nextButton;

  @NonNull
  public final CardView cardButtonNext;

  @NonNull
  public final DateEditorView birthdayEditor;

  @NonNull
  public final SmartDividerView birthdayDivider;

  @NonNull
  public final SmartDividerView mobileDivider;

  @NonNull
  public final MBEditView firstNameEdit;

  @NonNull
  public final MBEditView lastNameEdit;

  @NonNull
  public final MBEditView middleNameEdit;

  /**
   * Held as RobotoEditText while the name inputs are MBEditView; the cast in bind uses the same
   * type, so the view with ID edit_mobile_number must be of that class.
   */
  @NonNull
  public final RobotoEditText mobileNumberEdit;

  @NonNull
  public final MBEditView otherFirstNameEdit;

  @NonNull
  public final MBEditView otherLastNameEdit;

  @NonNull
  public final MBEditView otherMiddleNameEdit;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final FrameLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout otherNamesLayout;

  /**
   * Not a view but a nested binding built by ToolbarBinding.bind from the view with ID
   * layout_title, so that subtree's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding titleLayout;

  @NonNull
  public final MacProgressTracker ntbProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Likewise a nested binding, built by StatusViewBinding.bind from the view with ID status_view.
   */
  @NonNull
  public final StatusViewBinding statusLayout;

  @NonNull
  public final SwitchMaterial noOtherNameSwitch;

  @NonNull
  public final SwitchMaterial samePostalAddressSwitch;

  @NonNull
  public final RobotoTextView australiaFlagText;

  @NonNull
  public final RobotoTextView birthdayErrorText;

  @NonNull
  public final RobotoTextView birthdayHintText;

  @NonNull
  public final RobotoTextView disclaimerText;

  /**
   * headerText and headerDescriptionText are plain TextView rather than RobotoTextView; each field
   * type matches its cast in bind, so changing one means changing the other.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerDescriptionText;

  @NonNull
  public final RobotoTextView mobileErrorText;

  @NonNull
  public final RobotoTextView mobileHintText;

  /**
   * Private, so bind is the only way to get an instance; the references are stored as given with
   * no checks, relying on bind to have rejected every null.
   */
  private PersonalDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull NtbAddressView addressPostal, @NonNull NtbAddressView addressResidential,
      @NonNull RobotoButton nextButton, @NonNull CardView cardButtonNext,
      @NonNull DateEditorView birthdayEditor, @NonNull SmartDividerView birthdayDivider,
      @NonNull SmartDividerView mobileDivider, @NonNull MBEditView firstNameEdit,
      @NonNull MBEditView lastNameEdit, @NonNull MBEditView middleNameEdit,
      @NonNull RobotoEditText mobileNumberEdit, @NonNull MBEditView otherFirstNameEdit,
      @NonNull MBEditView otherLastNameEdit, @NonNull MBEditView otherMiddleNameEdit,
      @NonNull LinearLayout bodyLayout, @NonNull FrameLayout buttonsLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout otherNamesLayout, @NonNull ToolbarBinding titleLayout,
      @NonNull MacProgressTracker ntbProgressBar, @NonNull NestedScrollView scrollView,
      @NonNull StatusViewBinding statusLayout, @NonNull SwitchMaterial noOtherNameSwitch,
      @NonNull SwitchMaterial samePostalAddressSwitch, @NonNull RobotoTextView australiaFlagText,
      @NonNull RobotoTextView birthdayErrorText, @NonNull RobotoTextView birthdayHintText,
      @NonNull RobotoTextView disclaimerText, @NonNull TextView headerText,
      @NonNull TextView headerDescriptionText, @NonNull RobotoTextView mobileErrorText,
      @NonNull RobotoTextView mobileHintText) {
    this.rootView = rootView;
    this.addressPostal = addressPostal;
    this.addressResidential = addressResidential;
    this.nextButton = nextButton;
    this.cardButtonNext = cardButtonNext;
    this.birthdayEditor = birthdayEditor;
    this.birthdayDivider = birthdayDivider;
    this.mobileDivider = mobileDivider;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.middleNameEdit = middleNameEdit;
    this.mobileNumberEdit = mobileNumberEdit;
    this.otherFirstNameEdit = otherFirstNameEdit;
    this.otherLastNameEdit = otherLastNameEdit;
    this.otherMiddleNameEdit = otherMiddleNameEdit;
    this.bodyLayout = bodyLayout;
    this.buttonsLayout = buttonsLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.otherNamesLayout = otherNamesLayout;
    this.titleLayout = titleLayout;
    this.ntbProgressBar = ntbProgressBar;
    this.scrollView = scrollView;
    this.statusLayout = statusLayout;
    this.noOtherNameSwitch = noOtherNameSwitch;
    this.samePostalAddressSwitch = samePostalAddressSwitch;
    this.australiaFlagText = australiaFlagText;
    this.birthdayErrorText = birthdayErrorText;
    this.birthdayHintText = birthdayHintText;
    this.disclaimerText = disclaimerText;
    this.headerText = headerText;
    this.headerDescriptionText = headerDescriptionText;
    this.mobileErrorText = mobileErrorText;
    this.mobileHintText = mobileHintText;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent until it is added to
    // one elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps attaching under this method's control; parent, when given, only lends
    // layout params to the root.
    View root = inflater.inflate(R.layout.fragment_personal_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is used directly, so a null parent
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. Because id is
    // set before each lookup, after the block it always names the view that was missing.
    missingId: {
      id = R.id.address_postal;
      // findChildViewById searches below rootView. If the view with this ID has another type, the
      // cast throws ClassCastException rather than the missing-view error.
      NtbAddressView addressPostal = (NtbAddressView) ViewBindings.findChildViewById(rootView, id);
      if (addressPostal == null) {
        break missingId;
      }

      id = R.id.address_residential;
      NtbAddressView addressResidential = (NtbAddressView) ViewBindings.findChildViewById(rootView, id);
      if (addressResidential == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton nextButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.date_editor_birthday;
      DateEditorView birthdayEditor = (DateEditorView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayEditor == null) {
        break missingId;
      }

      id = R.id.divider_birthday;
      SmartDividerView birthdayDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayDivider == null) {
        break missingId;
      }

      id = R.id.divider_mobile;
      SmartDividerView mobileDivider = (SmartDividerView) ViewBindings.findChildViewById(rootView, id);
      if (mobileDivider == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      MBEditView firstNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      MBEditView lastNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_middle_name;
      MBEditView middleNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (middleNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_mobile_number;
      RobotoEditText mobileNumberEdit = (RobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEdit == null) {
        break missingId;
      }

      id = R.id.edit_other_first_name;
      MBEditView otherFirstNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (otherFirstNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_other_last_name;
      MBEditView otherLastNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (otherLastNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_other_middle_name;
      MBEditView otherMiddleNameEdit = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (otherMiddleNameEdit == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout buttonsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_other_names;
      LinearLayout otherNamesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherNamesLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Left uncast because the whole included subtree goes to ToolbarBinding.bind instead of
      // being stored as a view.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown while binding the toolbar surfaces
      // ahead of a later missing ID; the binding, not the view, is passed on to the constructor.
      ToolbarBinding binding_titleLayout = ToolbarBinding.bind(titleLayout);

      id = R.id.ntb_progress_bar;
      MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
      if (ntbProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_body;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      // Same pattern as the title: the nested binding is built at once, before the switches and
      // texts are looked up.
      StatusViewBinding binding_statusLayout = StatusViewBinding.bind(statusLayout);

      id = R.id.switch_no_other_name;
      SwitchMaterial noOtherNameSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (noOtherNameSwitch == null) {
        break missingId;
      }

      id = R.id.switch_same_postal_address;
      SwitchMaterial samePostalAddressSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (samePostalAddressSwitch == null) {
        break missingId;
      }

      id = R.id.txt_australia_flag;
      RobotoTextView australiaFlagText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (australiaFlagText == null) {
        break missingId;
      }

      id = R.id.txt_birthday_error;
      RobotoTextView birthdayErrorText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayErrorText == null) {
        break missingId;
      }

      id = R.id.txt_birthday_hint;
      RobotoTextView birthdayHintText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayHintText == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      RobotoTextView disclaimerText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.txt_header_description;
      TextView headerDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerDescriptionText == null) {
        break missingId;
      }

      id = R.id.txt_mobile_error;
      RobotoTextView mobileErrorText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileErrorText == null) {
        break missingId;
      }

      id = R.id.txt_mobile_hint;
      RobotoTextView mobileHintText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileHintText == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed. The argument order must match the
      // constructor's parameter order, and since many neighbours share a type, such as the six
      // MBEditView inputs, a swap would still compile.
      return new PersonalDetailsBinding((FrameLayout) rootView, addressPostal, addressResidential,
          nextButton, cardButtonNext, birthdayEditor, birthdayDivider, mobileDivider, firstNameEdit,
          lastNameEdit, middleNameEdit, mobileNumberEdit, otherFirstNameEdit, otherLastNameEdit,
          otherMiddleNameEdit, bodyLayout, buttonsLayout, contentLayout, headerLayout,
          otherNamesLayout, binding_titleLayout, ntbProgressBar, scrollView, binding_statusLayout,
          noOtherNameSwitch, samePostalAddressSwitch, australiaFlagText, birthdayErrorText,
          birthdayHintText, disclaimerText, headerText, headerDescriptionText, mobileErrorText,
          mobileHintText);
    }
    // Example: if address_postal and address_residential resolve but btn_next does not, id holds
    // R.id.btn_next and the message ends with that ID's full resource name in package:id/btn_next
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
