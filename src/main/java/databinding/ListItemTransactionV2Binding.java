/*
 * Wraps an inflated transaction row and exposes only its selection state icon. bind looks up that
 * one view and throws naming its id if it is absent; otherwise it builds the binding around the
 * row root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the account details transaction row: the selection state icon inside the row.
 */
public final class ListItemTransactionV2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectionState;

  private ListItemTransactionV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelectionState) {
    this.rootView = rootView;
    this.imgSelectionState = imgSelectionState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTransactionV2Binding bind(@NonNull View rootView) {
    int id = R.id.img_selection_state;
    ImageView imgSelectionState = ViewBindings.findChildViewById(rootView, id);
    if (imgSelectionState == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException unless the row root is a LinearLayout.
    return new ListItemTransactionV2Binding((LinearLayout) rootView, imgSelectionState);
  }
}
