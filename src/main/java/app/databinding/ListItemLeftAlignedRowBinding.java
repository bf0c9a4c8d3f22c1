/*
 * Wraps the list_item_left_aligned_row layout, whose root is itself a single RobotoTextView.
 * inflate creates that view and passes it to bind. bind casts the root directly instead of looking
 * anything up by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class ListItemLeftAlignedRowBinding {
  @NonNull
  private final RobotoTextView rootView;

  /**
   * This is the same object as the root, offered under a descriptive field name.
   */
  @NonNull
  public final RobotoTextView textView;

  private ListItemLeftAlignedRowBinding(@NonNull RobotoTextView rootView,
      @NonNull RobotoTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public RobotoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLeftAlignedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No parent-free overload exists here, so callers always pass a parent, or null with
    // attachToParent false.
    View root = inflater.inflate(R.layout.list_item_left_aligned_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLeftAlignedRowBinding bind(@NonNull View rootView) {
    // This check runs because no ID lookup exists here that would otherwise reach an error path. A
    // null root is rejected with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    RobotoTextView textView = (RobotoTextView) rootView;

    return new ListItemLeftAlignedRowBinding((RobotoTextView) rootView, textView);
  }
}
