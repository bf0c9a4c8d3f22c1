package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout root with two required children. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind.
 */
public final class DirectDebitsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDirectDebits;

  @NonNull
  public final TextView tvSubTitle;

  private DirectDebitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDirectDebits, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.recyclerViewDirectDebits = recyclerViewDirectDebits;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitsBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // The recycler view is checked first, so it is the one named when both views are missing.
      id = R.ViewIds.recycler_view_direct_debits;
      RecyclerView recyclerViewDirectDebits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDirectDebits == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A root of another type throws
      // ClassCastException.
      return new DirectDebitsBinding((ConstraintLayout) rootView, recyclerViewDirectDebits,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
