/*
 * Wraps the pending transaction content layout, whose root is the only bound view, so no child
 * lookup can fail.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.R;

/**
 * Binding for pending_transaction_content: a LinearLayout root and no bound children.
 */
public final class PendingTransactionContentBinding {
  @NonNull
  private final LinearLayout rootView;

  private PendingTransactionContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingTransactionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached only when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.pending_transaction_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingTransactionContentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PendingTransactionContentBinding((LinearLayout) rootView);
  }
}
