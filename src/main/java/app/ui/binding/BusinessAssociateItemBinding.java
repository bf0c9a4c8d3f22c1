/*
 * Binds a list-item layout rooted at a CardView that holds eleven RobotoTextViews. Five of them
 * have a matching view whose id ends in _header, for full name, ownership, role, shares
 * beneficially held and signatory authority, and one more is for the first name. inflate is
 * offered only in the three-argument form; it optionally attaches the new tree to the parent and
 * then calls bind. bind resolves the eleven children in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise the private constructor stores
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class BusinessAssociateItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * All eleven fields share one type, so swapping a value view with its header view would compile
   * without any error. Keep the order the same in bind, the constructor and the field list.
   */
  @NonNull
  public final RobotoTextView txtBusinessAssociateFirstName;

  @NonNull
  public final RobotoTextView txtFullName;

  @NonNull
  public final RobotoTextView txtFullNameHeader;

  @NonNull
  public final RobotoTextView txtOwnership;

  @NonNull
  public final RobotoTextView txtOwnershipHeader;

  @NonNull
  public final RobotoTextView txtRole;

  @NonNull
  public final RobotoTextView txtRoleHeader;

  @NonNull
  public final RobotoTextView txtSharesBeneficiallyHeld;

  @NonNull
  public final RobotoTextView txtSharesBeneficiallyHeldHeader;

  @NonNull
  public final RobotoTextView txtSignatoryAuthority;

  @NonNull
  public final RobotoTextView txtSignatoryAuthorityHeader;

  /**
   * The constructor takes twelve parameters, eleven of them RobotoTextView. The argument order at
   * the call in bind is the only thing that puts each view into its intended field.
   */
  private BusinessAssociateItemBinding(@NonNull CardView rootView,
      @NonNull RobotoTextView txtBusinessAssociateFirstName, @NonNull RobotoTextView txtFullName,
      @NonNull RobotoTextView txtFullNameHeader, @NonNull RobotoTextView txtOwnership,
      @NonNull RobotoTextView txtOwnershipHeader, @NonNull RobotoTextView txtRole,
      @NonNull RobotoTextView txtRoleHeader, @NonNull RobotoTextView txtSharesBeneficiallyHeld,
      @NonNull RobotoTextView txtSharesBeneficiallyHeldHeader,
      @NonNull RobotoTextView txtSignatoryAuthority,
      @NonNull RobotoTextView txtSignatoryAuthorityHeader) {
    this.rootView = rootView;
    this.txtBusinessAssociateFirstName = txtBusinessAssociateFirstName;
    this.txtFullName = txtFullName;
    this.txtFullNameHeader = txtFullNameHeader;
    this.txtOwnership = txtOwnership;
    this.txtOwnershipHeader = txtOwnershipHeader;
    this.txtRole = txtRole;
    this.txtRoleHeader = txtRoleHeader;
    this.txtSharesBeneficiallyHeld = txtSharesBeneficiallyHeld;
    this.txtSharesBeneficiallyHeldHeader = txtSharesBeneficiallyHeldHeader;
    this.txtSignatoryAuthority = txtSignatoryAuthority;
    this.txtSignatoryAuthorityHeader = txtSignatoryAuthorityHeader;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_associate, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessAssociateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is reassigned before each lookup, so when the block is left early, id is the id of the
    // view that was not found.
    missingId: {
      id = R.id.txt_business_associate_first_name;
      // The lookup searches below the root card. A view found with this id but of another class
      // fails with ClassCastException when it is assigned.
      RobotoTextView txtBusinessAssociateFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessAssociateFirstName == null) {
        break missingId;
      }

      id = R.id.txt_full_name;
      RobotoTextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txt_full_name_header;
      RobotoTextView txtFullNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtFullNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_ownership;
      RobotoTextView txtOwnership = ViewBindings.findChildViewById(rootView, id);
      if (txtOwnership == null) {
        break missingId;
      }

      id = R.id.txt_ownership_header;
      RobotoTextView txtOwnershipHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOwnershipHeader == null) {
        break missingId;
      }

      id = R.id.txt_role;
      RobotoTextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_role_header;
      RobotoTextView txtRoleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtRoleHeader == null) {
        break missingId;
      }

      id = R.id.txt_shares_beneficially_held;
      RobotoTextView txtSharesBeneficiallyHeld = ViewBindings.findChildViewById(rootView, id);
      if (txtSharesBeneficiallyHeld == null) {
        break missingId;
      }

      id = R.id.txt_shares_beneficially_held_header;
      RobotoTextView txtSharesBeneficiallyHeldHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSharesBeneficiallyHeldHeader == null) {
        break missingId;
      }

      id = R.id.txt_signatory_authority;
      RobotoTextView txtSignatoryAuthority = ViewBindings.findChildViewById(rootView, id);
      if (txtSignatoryAuthority == null) {
        break missingId;
      }

      id = R.id.txt_signatory_authority_header;
      RobotoTextView txtSignatoryAuthorityHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSignatoryAuthorityHeader == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups returned non-null. The root cast
      // requires the layout's top element to be a CardView.
      return new BusinessAssociateItemBinding((CardView) rootView, txtBusinessAssociateFirstName,
          txtFullName, txtFullNameHeader, txtOwnership, txtOwnershipHeader, txtRole,
          txtRoleHeader, txtSharesBeneficiallyHeld, txtSharesBeneficiallyHeldHeader,
          txtSignatoryAuthority, txtSignatoryAuthorityHeader);
    }
    // Turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
