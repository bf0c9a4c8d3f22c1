package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.RobotoEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_savings_account_closure_select_paying_to. Every field is non-null
 * because bind throws before construction if any of the eleven children is absent.
 */
public final class SelectPayingToBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contentFromAccount;

  @NonNull
  public final ConstraintLayout contentSearchBar;

  @NonNull
  public final RobotoEditText edtSearch;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ColorFilterImageView imgSearch;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerViewAccountList;

  @NonNull
  public final RobotoTextView txtAccountName;

  @NonNull
  public final RobotoTextView txtTitle;

  private SelectPayingToBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contentFromAccount, @NonNull ConstraintLayout contentSearchBar,
      @NonNull RobotoEditText edtSearch, @NonNull ColorFilterImageView imgBackArrow,
      @NonNull ImageView imgIcon, @NonNull ColorFilterImageView imgSearch,
      @NonNull ConstraintLayout layoutAccount, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView recyclerViewAccountList, @NonNull RobotoTextView txtAccountName,
      @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.contentFromAccount = contentFromAccount;
    this.contentSearchBar = contentSearchBar;
    this.edtSearch = edtSearch;
    this.imgBackArrow = imgBackArrow;
    this.imgIcon = imgIcon;
    this.imgSearch = imgSearch;
    this.layoutAccount = layoutAccount;
    this.layoutHeader = layoutHeader;
    this.recyclerViewAccountList = recyclerViewAccountList;
    this.txtAccountName = txtAccountName;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. There is no parent, so parent layout params are not applied and nothing is
   * attached.
   */
  @NonNull
  public static SelectPayingToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPayingToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_savings_account_closure_select_paying_to, parent, false);
    // Attaching is manual, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Lookups run in field order, and only the first missing
   * view is named in the exception.
   */
  @NonNull
  public static SelectPayingToBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.ViewIds.content_from_account;
      CardView contentFromAccount = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contentFromAccount == null) {
        break missingId;
      }

      id = R.ViewIds.content_search_bar;
      ConstraintLayout contentSearchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentSearchBar == null) {
        break missingId;
      }

      id = R.ViewIds.edt_search;
      RobotoEditText edtSearch = (RobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.ViewIds.img_back_arrow;
      ColorFilterImageView imgBackArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.ViewIds.img_icon;
      // imgIcon is cast to ImageView, so any ImageView subclass under this id passes.
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.ViewIds.img_search;
      ColorFilterImageView imgSearch = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.ViewIds.layout_account;
      ConstraintLayout layoutAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.ViewIds.layout_header;
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.ViewIds.recycler_view_account_list;
      RecyclerView recyclerViewAccountList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountList == null) {
        break missingId;
      }

      id = R.ViewIds.txt_account_name;
      RobotoTextView txtAccountName = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.ViewIds.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A wrong root type surfaces as
      // ClassCastException, never as the missing-view exception.
      return new SelectPayingToBinding((ConstraintLayout) rootView, contentFromAccount,
          contentSearchBar, edtSearch, imgBackArrow, imgIcon, imgSearch, layoutAccount,
          layoutHeader, recyclerViewAccountList, txtAccountName, txtTitle);
    }
    // Resolves the failing id to its resource name for the message. An id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
