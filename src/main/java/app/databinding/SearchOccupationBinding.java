/*
 * Binds the activity_search_occupation layout. Its LinearLayout root holds an AppBarLayout, an
 * MBEditView for search input, a RecyclerView and an androidx Toolbar found by the ID
 * toolbar_actionbar. inflate builds the tree and calls bind. bind resolves the four children by ID
 * and throws on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;
import au.com.valrevan.widget.MBEditView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchOccupationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MBEditView editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private SearchOccupationBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MBEditView editSearch, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is activity_search_occupation. Attach stays false so bind receives
    // its root.
    View root = inflater.inflate(R.layout.activity_search_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOccupationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edit_search;
      MBEditView editSearch = (MBEditView) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root because child lookups never match the root itself. This step cannot
      // break out, so a missing toolbar after it still reports toolbar_actionbar.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The field is named toolbar, but the layout ID is toolbar_actionbar. Renaming either side
      // requires this lookup to change with it.
      id = R.id.toolbar_actionbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchOccupationBinding((LinearLayout) rootView, appBar, editSearch,
          recyclerView, contentLayout, toolbar);
    }
    // Resolves the ID of the lookup that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
