/*
 * Binds the item_direct_debit_header_item layout, whose whole content is a single TextView acting
 * as the root, so bind makes no child lookups and only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;

public final class DirectDebitHeaderItemBinding {
  @NonNull
  private final TextView rootView;

  private DirectDebitHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when asked, so bind always receives the TextView
    // itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_debit_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DirectDebitHeaderItemBinding((TextView) rootView);
  }
}
