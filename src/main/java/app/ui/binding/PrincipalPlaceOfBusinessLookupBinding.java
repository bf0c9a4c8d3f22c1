/*
 * Gives typed access to the views of the fragment_principal_placeof_business_lookup layout, whose
 * root is a ConstraintLayout. Inflation runs through inflate into bind, which looks up the seven
 * required children in order, wraps the included title subtree in a ToolbarBinding, and only then
 * builds the instance. A missing view ends the lookup at once with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbAddressView;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MacProgressTracker;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_principal_placeof_business_lookup.xml.
 */
public final class PrincipalPlaceOfBusinessLookupBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton nextButton;

  @NonNull
  public final NtbAddressView businessAddressLookup;

  @NonNull
  public final CardView cardButtonNext;

  @NonNull
  public final FrameLayout buttonsLayout;

  /**
   * A nested binding made from the view with ID layout_title, not the view itself.
   */
  @NonNull
  public final ToolbarBinding titleLayout;

  @NonNull
  public final MacProgressTracker ntbProgressBar;

  /**
   * Held as RobotoTextView, so the view with ID txt_header in this layout must be that class even
   * though the same ID is a plain TextView in the personal details binding.
   */
  @NonNull
  public final RobotoTextView headerText;

  /**
   * Private, so bind is the only way to get an instance; it assigns the references without
   * checking them.
   */
  private PrincipalPlaceOfBusinessLookupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoButton nextButton, @NonNull NtbAddressView businessAddressLookup,
      @NonNull CardView cardButtonNext, @NonNull FrameLayout buttonsLayout,
      @NonNull ToolbarBinding titleLayout, @NonNull MacProgressTracker ntbProgressBar,
      @NonNull RobotoTextView headerText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.businessAddressLookup = businessAddressLookup;
    this.cardButtonNext = cardButtonNext;
    this.buttonsLayout = buttonsLayout;
    this.titleLayout = titleLayout;
    this.ntbProgressBar = ntbProgressBar;
    this.headerText = headerText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PrincipalPlaceOfBusinessLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrincipalPlaceOfBusinessLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params. When it is true, parent must
    // not be null because addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_principal_placeof_business_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrincipalPlaceOfBusinessLookupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block reports
    // exactly the ID that failed; for example, a missing card_button_next leaves id at
    // R.id.card_button_next.
    missingId: {
      id = R.id.btn_next;
      RobotoButton nextButton = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.business_address_lookup;
      NtbAddressView businessAddressLookup = (NtbAddressView) ViewBindings.findChildViewById(rootView, id);
      if (businessAddressLookup == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout buttonsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built before ntb_progress_bar and txt_header are checked, so an exception from the toolbar
      // binding comes before those IDs are looked up.
      ToolbarBinding binding_titleLayout = ToolbarBinding.bind(titleLayout);

      id = R.id.ntb_progress_bar;
      MacProgressTracker ntbProgressBar = (MacProgressTracker) ViewBindings.findChildViewById(rootView, id);
      if (ntbProgressBar == null) {
        break missingId;
      }

      id = R.id.txt_header;
      RobotoTextView headerText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; only this return path creates an
      // instance.
      return new PrincipalPlaceOfBusinessLookupBinding((ConstraintLayout) rootView, nextButton,
          businessAddressLookup, cardButtonNext, buttonsLayout, binding_titleLayout, ntbProgressBar,
          headerText);
    }
    // getResourceName turns the ID into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
