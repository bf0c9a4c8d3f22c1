package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import au.com.valrevan.widget.RobotoEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_search, all non-null once bind returns. The root is exposed twice,
 * through getRoot and the content field, and both refer to the same ConstraintLayout instance.
 */
public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton btnEditSelection;

  @NonNull
  public final View dividerSearch;

  @NonNull
  public final CardView editButtonContainer;

  @NonNull
  public final RobotoEditText edtSearch;

  @NonNull
  public final ColorFilterImageView imgBtnBack;

  @NonNull
  public final ColorFilterImageView imgDeleteText;

  @NonNull
  public final RelativeLayout layoutEmptyState;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout searchFieldContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  @NonNull
  public final LinearLayout searchTopBar;

  @NonNull
  public final RobotoTextView selectAll;

  @NonNull
  public final RobotoTextView selectedCount;

  @NonNull
  public final RobotoTextView selectedTotal;

  @NonNull
  public final RelativeLayout selectionTitleContainer;

  @NonNull
  public final RobotoTextView titleSelectedCount;

  @NonNull
  public final RobotoTextView txtToolbarTitle;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull RobotoButton btnEditSelection,
      @NonNull View dividerSearch, @NonNull CardView editButtonContainer,
      @NonNull RobotoEditText edtSearch, @NonNull ColorFilterImageView imgBtnBack,
      @NonNull ColorFilterImageView imgDeleteText, @NonNull RelativeLayout layoutEmptyState,
      @NonNull FrameLayout mainContent, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout searchFieldContainer, @NonNull ConstraintLayout content,
      @NonNull RecyclerView searchResultRecyclerView, @NonNull LinearLayout searchTopBar,
      @NonNull RobotoTextView selectAll, @NonNull RobotoTextView selectedCount,
      @NonNull RobotoTextView selectedTotal, @NonNull RelativeLayout selectionTitleContainer,
      @NonNull RobotoTextView titleSelectedCount, @NonNull RobotoTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnEditSelection = btnEditSelection;
    this.dividerSearch = dividerSearch;
    this.editButtonContainer = editButtonContainer;
    this.edtSearch = edtSearch;
    this.imgBtnBack = imgBtnBack;
    this.imgDeleteText = imgDeleteText;
    this.layoutEmptyState = layoutEmptyState;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.searchFieldContainer = searchFieldContainer;
    this.content = content;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.searchTopBar = searchTopBar;
    this.selectAll = selectAll;
    this.selectedCount = selectedCount;
    this.selectedTotal = selectedTotal;
    this.selectionTitleContainer = selectionTitleContainer;
    this.titleSelectedCount = titleSelectedCount;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, parent layout params are not applied to the root view, and
   * nothing is attached.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned and bound rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching is manual, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, the root of activity_search. Children are looked up in
   * field order, and the first missing one is named in the exception.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.ViewIds.btn_edit_selection;
      RobotoButton btnEditSelection = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEditSelection == null) {
        break missingId;
      }

      // dividerSearch is kept as a plain View with no cast, so a view of any type under this id is
      // accepted.
      id = R.ViewIds.divider_search;
      View dividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSearch == null) {
        break missingId;
      }

      id = R.ViewIds.edit_button_container;
      CardView editButtonContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (editButtonContainer == null) {
        break missingId;
      }

      id = R.ViewIds.edt_search;
      RobotoEditText edtSearch = (RobotoEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.ViewIds.img_btn_back;
      ColorFilterImageView imgBtnBack = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.ViewIds.img_delete_text;
      ColorFilterImageView imgDeleteText = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteText == null) {
        break missingId;
      }

      id = R.ViewIds.layout_empty_state;
      RelativeLayout layoutEmptyState = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.ViewIds.main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.search_field_container;
      RelativeLayout searchFieldContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchFieldContainer == null) {
        break missingId;
      }

      // content is the root itself, not a child lookup, so it needs no null check. This cast runs
      // before the remaining lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, even when later views are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.ViewIds.search_result_recycler_view;
      RecyclerView searchResultRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.search_top_bar;
      LinearLayout searchTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = R.ViewIds.select_all;
      RobotoTextView selectAll = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.ViewIds.selected_count;
      RobotoTextView selectedCount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.ViewIds.selected_total;
      RobotoTextView selectedTotal = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTotal == null) {
        break missingId;
      }

      id = R.ViewIds.selection_title_container;
      RelativeLayout selectionTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectionTitleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.title_selected_count;
      RobotoTextView titleSelectedCount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSelectedCount == null) {
        break missingId;
      }

      id = R.ViewIds.txt_toolbar_title;
      RobotoTextView txtToolbarTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // content fills both the rootView and content parameters, so getRoot() and content return
      // the same view.
      return new SearchBinding(content, btnEditSelection, dividerSearch, editButtonContainer,
          edtSearch, imgBtnBack, imgDeleteText, layoutEmptyState, mainContent, progressBar,
          searchFieldContainer, content, searchResultRecyclerView, searchTopBar, selectAll,
          selectedCount, selectedTotal, selectionTitleContainer, titleSelectedCount,
          txtToolbarTitle);
    }
    // Resolves the failing id to its resource name. An id unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
