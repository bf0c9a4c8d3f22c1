/*
 * Gives typed access to the views of the confirm payment layout, whose ConstraintLayout root holds
 * a header with back arrow and title, a RecyclerView and a next button. inflate inflates the
 * layout detached, adds it to the parent when asked and passes the root to bind. bind checks five
 * required children in order and throws on the first one absent. Only the three-argument inflate
 * exists here, so callers always pass a parent argument and the attach flag.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is reached only from bind after all five lookups succeed, so no field of
 * an instance is null.
 */
public final class ConfirmPaymentBinding {
  private final ConstraintLayout rootView;

  public final RobotoButton btnNext;

  public final ColorFilterImageView backArrow;

  public final LinearLayout layoutHeader;

  public final RecyclerView recyclerView;

  public final RobotoTextView txtTitle;

  private ConfirmPaymentBinding(ConstraintLayout rootView, RobotoButton btnNext,
      ColorFilterImageView backArrow, LinearLayout layoutHeader,
      RecyclerView recyclerView, RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.backArrow = backArrow;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConfirmPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmPaymentBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run btn_next, img_back_arrow, layout_header, recycler_view, txt_title; when several
    // are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_next;
      RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.img_back_arrow);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // After all children are found, a root that is not a ConstraintLayout raises
      // ClassCastException here rather than the missing-view message.
      return new ConfirmPaymentBinding((ConstraintLayout) rootView, btnNext, backArrow, layoutHeader,
          recyclerView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
