/*
 * Collects the back button image, the primary action text and the list of one screen into a holder
 * whose root is a ConstraintLayout. Both inflate overloads build the layout and pass the new root
 * to bind. bind looks up the three children in a fixed order and builds the holder only when all
 * three are present. Otherwise it throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

public final class EditTransactionsResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ColorFilterImageView viewBack;

  private EditTransactionsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrimary, @NonNull RecyclerView recyclerView,
      @NonNull ColorFilterImageView viewBack) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.recyclerView = recyclerView;
    this.viewBack = viewBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTransactionsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container; the
    // caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTransactionsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params that fit it, and attaching
    // is done by hand below. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_edit_transactions_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTransactionsResultBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step sets id before it searches, so breaking out leaves id on the view that was
    // missing. For example, if btn_primary is found but recycler_view is not, the exception names
    // recycler_view.
    missingId: {
      id = R.id.btn_primary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_back;
      ColorFilterImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new EditTransactionsResultBinding((ConstraintLayout) rootView, btnPrimary,
          recyclerView, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
