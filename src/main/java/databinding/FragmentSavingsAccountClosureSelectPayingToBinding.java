/*
 * Holds direct references to the five views of the paying-to picker layout, so callers skip
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each child by id and stops at the first missing one; otherwise it calls the private
 * constructor. The binding then exposes the views as final fields and the root through getRoot,
 * and nothing is looked up again after bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.RobotoEditText;

/**
 * Binds the paying-to account picker of savings account closure: the from-account name, the
 * search bar and the account list.
 */
public final class FragmentSavingsAccountClosureSelectPayingToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoEditText edtSearch;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final ColorFilterImageView imgSearch;

  @NonNull
  public final RecyclerView recyclerViewAccountList;

  @NonNull
  public final RobotoTextView txtAccountName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set
   * once and is never null.
   */
  private FragmentSavingsAccountClosureSelectPayingToBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoEditText edtSearch, @NonNull ColorFilterImageView imgBackArrow,
      @NonNull ColorFilterImageView imgSearch, @NonNull RecyclerView recyclerViewAccountList,
      @NonNull RobotoTextView txtAccountName) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBackArrow = imgBackArrow;
    this.imgSearch = imgSearch;
    this.recyclerViewAccountList = recyclerViewAccountList;
    this.txtAccountName = txtAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentSavingsAccountClosureSelectPayingToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsAccountClosureSelectPayingToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is asked for, so the inflater returns the layout's own
    // root rather than the parent, while parent still supplies layout params. The root is then
    // added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_savings_account_closure_select_paying_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsAccountClosureSelectPayingToBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so a break leaves it naming the first view not found.
    // For example, if edt_search exists but img_back_arrow does not, the message names
    // img_back_arrow.
    missingId: {
      id = R.id.edt_search;
      RobotoEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.img_search;
      ColorFilterImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_account_list;
      RecyclerView recyclerViewAccountList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountList == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      RobotoTextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSavingsAccountClosureSelectPayingToBinding((ConstraintLayout) rootView,
          edtSearch, imgBackArrow, imgSearch, recyclerViewAccountList, txtAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
