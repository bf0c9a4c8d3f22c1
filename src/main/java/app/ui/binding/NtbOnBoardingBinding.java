/*
 * Wraps the root of the activity_ntb_on_boarding layout in a typed holder that exposes no child
 * views. Both inflate overloads end in bind, so bind is the only place an instance is made, and
 * its only check is that the root is a non-null FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.afg.ntb.R;

/**
 * Binding for activity_ntb_on_boarding.xml.
 */
public final class NtbOnBoardingBinding {
  @NonNull
  private final FrameLayout rootView;

  private NtbOnBoardingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NtbOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtbOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params;
    // attaching happens below, and attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ntb_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtbOnBoardingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new NtbOnBoardingBinding((FrameLayout) rootView);
  }
}
