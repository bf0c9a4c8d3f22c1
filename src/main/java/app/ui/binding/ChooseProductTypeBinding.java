/*
 * Holds typed references to the views of the activity_choose_product_type layout, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child by ID, wraps the layout_title view in a
 * ToolbarBinding, and builds the instance through the private constructor. The first required view
 * found missing stops binding with a NullPointerException that names its ID, so a returned object
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class ChooseProductTypeBinding {
  /**
   * Kept private and reached through getRoot, which returns the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoTextView alertText;

  @NonNull
  public final NtbCheckboxLayout bosCheckbox;

  @NonNull
  public final NtbCheckboxLayout individualCheckbox;

  @NonNull
  public final RobotoButton nextButton;

  @NonNull
  public final CardView buttonCardView;

  @NonNull
  public final Space divider;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final FrameLayout buttonsLayout;

  /**
   * Unlike the other fields, the title area is held as a nested ToolbarBinding built from the
   * layout_title view rather than as a view.
   */
  @NonNull
  public final ToolbarBinding titleLayout;

  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final RobotoTextView titleText;

  private ChooseProductTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoTextView alertText, @NonNull NtbCheckboxLayout bosCheckbox,
      @NonNull NtbCheckboxLayout individualCheckbox, @NonNull RobotoButton nextButton,
      @NonNull CardView buttonCardView, @NonNull Space divider, @NonNull ImageView alertIcon,
      @NonNull FrameLayout buttonsLayout, @NonNull ToolbarBinding titleLayout,
      @NonNull ConstraintLayout productContainer, @NonNull RobotoTextView titleText) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.bosCheckbox = bosCheckbox;
    this.individualCheckbox = individualCheckbox;
    this.nextButton = nextButton;
    this.buttonCardView = buttonCardView;
    this.divider = divider;
    this.alertIcon = alertIcon;
    this.buttonsLayout = buttonsLayout;
    this.titleLayout = titleLayout;
    this.productContainer = productContainer;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params; attaching is then done by hand. Callers that
    // pass attachToParent true must also pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseProductTypeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Views are looked up one at a time in this fixed order, and the first null breaks out of the
    // block. So when several views are absent, only the first of them in this order is reported.
    missingId: {
      id = R.id.alert_text;
      RobotoTextView alertText = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.btn_bos;
      NtbCheckboxLayout bosCheckbox = (NtbCheckboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bosCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_individual;
      NtbCheckboxLayout individualCheckbox = (NtbCheckboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (individualCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton nextButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView buttonCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonCardView == null) {
        break missingId;
      }

      id = R.id.divider;
      Space divider = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_alert_icon;
      ImageView alertIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout buttonsLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its root view passes the null check, before the
      // remaining lookups run.
      ToolbarBinding titleLayoutBinding = ToolbarBinding.bind(titleLayout);

      id = R.id.product_container;
      ConstraintLayout productContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView titleText = (RobotoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ChooseProductTypeBinding((ConstraintLayout) rootView, alertText, bosCheckbox,
          individualCheckbox, nextButton, buttonCardView, divider, alertIcon, buttonsLayout,
          titleLayoutBinding, productContainer, titleText);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null, for
    // example R.id.btn_next when the next button is absent; getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
