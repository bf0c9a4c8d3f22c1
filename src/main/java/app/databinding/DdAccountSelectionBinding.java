/*
 * Gives typed access to the views of the fragment_dd_account_selection layout: a LinearLayout root
 * holding a top bar, a progress tracker, a search field with an image, an account list and an
 * add-account button. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which looks up every child by id
 * and only then calls the private constructor. A binding is therefore either complete, with every
 * field non-null, or never created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.ui.directdebit.widget.AppTopBar;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.MacProgressTracker;

public final class DdAccountSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountListRecyclerView;

  @NonNull
  public final RobotoButton addNewAccountButton;

  @NonNull
  public final MacProgressTracker ddProgressTracker;

  @NonNull
  public final ColorFilterImageView imgSearch;

  @NonNull
  public final EditText searchAccountEditText;

  @NonNull
  public final AppTopBar topBar;

  private DdAccountSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountListRecyclerView, @NonNull RobotoButton addNewAccountButton,
      @NonNull MacProgressTracker ddProgressTracker, @NonNull ColorFilterImageView imgSearch,
      @NonNull EditText searchAccountEditText, @NonNull AppTopBar topBar) {
    this.rootView = rootView;
    this.accountListRecyclerView = accountListRecyclerView;
    this.addNewAccountButton = addNewAccountButton;
    this.ddProgressTracker = ddProgressTracker;
    this.imgSearch = imgSearch;
    this.searchAccountEditText = searchAccountEditText;
    this.topBar = topBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout itself rather
    // than the parent. Attaching is then done by hand, so bind still receives the layout root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dd_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdAccountSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break from this labelled block leaves
    // id naming the first view that was not found. For example, with the recycler view, button and
    // tracker present but img_search absent, id still equals R.id.img_search at the break, and
    // top_bar is never looked up.
    missingId: {
      id = R.id.account_list_recycler_view;
      RecyclerView accountListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountListRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_new_account_button;
      RobotoButton addNewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewAccountButton == null) {
        break missingId;
      }

      id = R.id.dd_progress_tracker;
      MacProgressTracker ddProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (ddProgressTracker == null) {
        break missingId;
      }

      id = R.id.img_search;
      ColorFilterImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.search_account_edit_text;
      EditText searchAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchAccountEditText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type throws
      // ClassCastException here.
      return new DdAccountSelectionBinding((LinearLayout) rootView, accountListRecyclerView,
          addNewAccountButton, ddProgressTracker, imgSearch, searchAccountEditText, topBar);
    }
    // Only the first missing id is reported; getResourceName turns it into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
