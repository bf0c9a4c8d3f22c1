/*
 * Wraps an inflated toolbar layout, finding its single required Toolbar child by id and failing
 * with that id's resource name if it is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the select category toolbar: the Toolbar inside its frame.
 */
public final class SelectCategoryToolbarBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private SelectCategoryToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCategoryToolbarBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block: the failure is thrown directly inside the null
    // check.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; another type throws ClassCastException.
    return new SelectCategoryToolbarBinding((FrameLayout) rootView, toolbar);
  }
}
