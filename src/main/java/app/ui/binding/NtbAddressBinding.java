/*
 * Gives typed access to the views of the view_ntb_address layout: two tappable text views, five
 * edit fields and the container that holds the manually entered fields. inflate creates the view
 * tree and passes its root to bind. bind finds each child by ID in a fixed order, throws with the
 * resource name of the first one missing, and otherwise builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.MBEditView;

/**
 * Only bind creates instances, so all fields are non-null and fixed once an object exists.
 */
public final class NtbAddressBinding {
  /**
   * bind casts the root it receives to LinearLayout after all lookups, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView btnAddressSearch;

  @NonNull
  public final RobotoTextView btnManuallyEnterAddress;

  @NonNull
  public final MBEditView editAddress;

  @NonNull
  public final MBEditView editPostcode;

  @NonNull
  public final MBEditView editSearchedAddress;

  @NonNull
  public final MBEditView editState;

  @NonNull
  public final MBEditView editSuburb;

  @NonNull
  public final ConstraintLayout layoutManuallyEnteredAddress;

  /**
   * Copies the already-checked lookup results into final fields without further checks.
   */
  private NtbAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView btnAddressSearch, @NonNull RobotoTextView btnManuallyEnterAddress,
      @NonNull MBEditView editAddress, @NonNull MBEditView editPostcode,
      @NonNull MBEditView editSearchedAddress, @NonNull MBEditView editState,
      @NonNull MBEditView editSuburb, @NonNull ConstraintLayout layoutManuallyEnteredAddress) {
    this.rootView = rootView;
    this.btnAddressSearch = btnAddressSearch;
    this.btnManuallyEnterAddress = btnManuallyEnterAddress;
    this.editAddress = editAddress;
    this.editPostcode = editPostcode;
    this.editSearchedAddress = editSearchedAddress;
    this.editState = editState;
    this.editSuburb = editSuburb;
    this.layoutManuallyEnteredAddress = layoutManuallyEnteredAddress;
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static NtbAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent is still passed so
    // the inflater can build matching LayoutParams.
    View root = inflater.inflate(R.layout.view_ntb_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight child IDs in the order written; when several are missing, only the first, for
   * example btn_address_search, appears in the exception.
   */
  @NonNull
  public static NtbAddressBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block before the return, and the ID set just before the failed lookup
    // is then used in the error message.
    missingId: {
      id = R.id.btn_address_search;
      RobotoTextView btnAddressSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressSearch == null) {
        break missingId;
      }

      id = R.id.btn_manually_enter_address;
      RobotoTextView btnManuallyEnterAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnManuallyEnterAddress == null) {
        break missingId;
      }

      id = R.id.edit_address;
      MBEditView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_postcode;
      MBEditView editPostcode = ViewBindings.findChildViewById(rootView, id);
      if (editPostcode == null) {
        break missingId;
      }

      id = R.id.edit_searched_address;
      MBEditView editSearchedAddress = ViewBindings.findChildViewById(rootView, id);
      if (editSearchedAddress == null) {
        break missingId;
      }

      id = R.id.edit_state;
      MBEditView editState = ViewBindings.findChildViewById(rootView, id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.edit_suburb;
      MBEditView editSuburb = ViewBindings.findChildViewById(rootView, id);
      if (editSuburb == null) {
        break missingId;
      }

      id = R.id.layout_manually_entered_address;
      ConstraintLayout layoutManuallyEnteredAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutManuallyEnteredAddress == null) {
        break missingId;
      }

      // Reached only when every child was found.
      return new NtbAddressBinding((LinearLayout) rootView, btnAddressSearch,
          btnManuallyEnterAddress, editAddress, editPostcode, editSearchedAddress, editState,
          editSuburb, layoutManuallyEnteredAddress);
    }
    // Resolves the failed numeric ID to its package:type/entry name so the exception names the
    // element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
