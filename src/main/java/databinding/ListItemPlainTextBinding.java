/*
 * Wraps an inflated plain text row and binds its single text view. With only one lookup there is
 * no labelled block, and a missing view is reported directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the plain text row: one text view inside its frame.
 */
public final class ListItemPlainTextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtPlainText;

  private ListItemPlainTextBinding(@NonNull FrameLayout rootView, @NonNull TextView txtPlainText) {
    this.rootView = rootView;
    this.txtPlainText = txtPlainText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlainTextBinding bind(@NonNull View rootView) {
    int id = R.id.txt_plain_text;
    TextView txtPlainText = ViewBindings.findChildViewById(rootView, id);
    if (txtPlainText == null) {
      // Reports the missing view by its resource name rather than by the bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the row root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ListItemPlainTextBinding((FrameLayout) rootView, txtPlainText);
  }
}
