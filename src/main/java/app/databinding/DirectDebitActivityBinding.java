/*
 * Binds the direct debit activity layout, whose only bound view is its FrameLayout root, exposed
 * both by getRoot and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import au.com.afg.R;

public final class DirectDebitActivityBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  private DirectDebitActivityBinding(FrameLayout rootView,
      FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DirectDebitActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, as addView is called on it.
   */
  public static DirectDebitActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_direct_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookup happens here. The only failures are a null rootView, which throws
   * NullPointerException naming it, or a root that is not a FrameLayout, which throws
   * ClassCastException.
   */
  public static DirectDebitActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    FrameLayout container = (FrameLayout) rootView;

    // rootView and container end up as the same object.
    return new DirectDebitActivityBinding((FrameLayout) rootView, container);
  }
}
