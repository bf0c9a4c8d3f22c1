/*
 * Binds the fragment_select_category layout under a LinearLayout root. It exposes three included
 * category prediction items, each wrapped in a CategoryPredictionItemBinding, plus a suggestions
 * title and its ConstraintLayout container, a ProgressBar, two RecyclerViews and an included
 * toolbar wrapped in a SelectCategoryToolbarBinding. inflate creates the tree and calls bind. bind
 * locates each view by ID, binds the included ones through their own bind methods, and throws on
 * the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelectCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are three separate include bindings of the same type, one per fixed slot. Each is bound
   * from its own include root, so their inner views are distinct objects.
   */
  @NonNull
  public final CategoryPredictionItemBinding categoryItem1;

  @NonNull
  public final CategoryPredictionItemBinding categoryItem2;

  @NonNull
  public final CategoryPredictionItemBinding categoryItem3;

  @NonNull
  public final RobotoTextView categorySuggestionsTitle;

  /**
   * The container is found separately from the three items and the title, so callers can show or
   * hide it as one view.
   */
  @NonNull
  public final ConstraintLayout predictionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewSubCategory;

  @NonNull
  public final SelectCategoryToolbarBinding toolbar;

  private FragmentSelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryPredictionItemBinding categoryItem1, @NonNull CategoryPredictionItemBinding categoryItem2,
      @NonNull CategoryPredictionItemBinding categoryItem3, @NonNull RobotoTextView categorySuggestionsTitle,
      @NonNull ConstraintLayout predictionsContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewCategory, @NonNull RecyclerView recyclerViewSubCategory,
      @NonNull SelectCategoryToolbarBinding toolbar) {
    this.rootView = rootView;
    this.categoryItem1 = categoryItem1;
    this.categoryItem2 = categoryItem2;
    this.categoryItem3 = categoryItem3;
    this.categorySuggestionsTitle = categorySuggestionsTitle;
    this.predictionsContainer = predictionsContainer;
    this.progressBar = progressBar;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewSubCategory = recyclerViewSubCategory;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root returned here is always this layout's
    // LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCategoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each include root is null-checked before it is bound. A missing include therefore yields
      // this method's message naming category_item1, not a failure inside the nested bind.
      id = R.id.category_item1;
      View categoryItem1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem1 == null) {
        break missingId;
      }
      CategoryPredictionItemBinding binding_categoryItem1 = CategoryPredictionItemBinding.bind(categoryItem1);

      // The second and third items repeat the same find, check and bind steps with their own IDs.
      id = R.id.category_item2;
      View categoryItem2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem2 == null) {
        break missingId;
      }
      CategoryPredictionItemBinding binding_categoryItem2 = CategoryPredictionItemBinding.bind(categoryItem2);

      id = R.id.category_item3;
      View categoryItem3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem3 == null) {
        break missingId;
      }
      CategoryPredictionItemBinding binding_categoryItem3 = CategoryPredictionItemBinding.bind(categoryItem3);

      id = R.id.category_suggestions_title;
      RobotoTextView categorySuggestionsTitle =
          (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (categorySuggestionsTitle == null) {
        break missingId;
      }

      id = R.id.predictionsContainer;
      ConstraintLayout predictionsContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (predictionsContainer == null) {
        break missingId;
      }

      // This is a plain ProgressBar view, unlike the included progress-bar binding used by other
      // screens.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_sub_category;
      RecyclerView recyclerViewSubCategory =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubCategory == null) {
        break missingId;
      }

      // The toolbar field is a SelectCategoryToolbarBinding, not a Toolbar, so callers reach the Toolbar view
      // through it.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SelectCategoryToolbarBinding binding_toolbar = SelectCategoryToolbarBinding.bind(toolbar);

      // The included items and the toolbar are passed as their bindings, not as the raw views
      // found above.
      return new FragmentSelectCategoryBinding((LinearLayout) rootView, binding_categoryItem1,
          binding_categoryItem2, binding_categoryItem3, categorySuggestionsTitle,
          predictionsContainer, progressBar, recyclerViewCategory, recyclerViewSubCategory,
          binding_toolbar);
    }
    // Resolves whichever ID the last failing lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
