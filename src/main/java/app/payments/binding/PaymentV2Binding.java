/*
 * Gives typed access to the payment activity layout: a FrameLayout root holding a FrameLayout
 * named fragment and an ImageView named layoutBg. Either inflate overload ends in bind, which
 * requires both children and throws on the first one missing.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.afg.payments.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentV2Binding {
  private final FrameLayout rootView;

  public final FrameLayout fragment;

  public final ImageView layoutBg;

  private PaymentV2Binding(FrameLayout rootView, FrameLayout fragment, ImageView layoutBg) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.layoutBg = layoutBg;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the root.
   */
  public static PaymentV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the root rather than the parent; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentV2Binding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // If fragment is missing, id stays R.id.fragment and layout_bg is never searched; the message
    // then ends in :id/fragment.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ImageView layoutBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout_bg);
      if (layoutBg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PaymentV2Binding((FrameLayout) rootView, fragment, layoutBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
