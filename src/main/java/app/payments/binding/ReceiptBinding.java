/*
 * Holds the views of the receipt layout: a header with back arrow and title, a recycler view, a
 * progress bar, a share control and a done button. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds all seven children by id under a
 * ConstraintLayout root and throws, naming the first missing id, so no binding is created with a
 * null field.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class ReceiptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoButton btnDone;

  /**
   * Typed as a text view, not a button, so the element with id btn_share must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RobotoTextView btnShare;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RobotoTextView txtTitle;

  private ReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull RobotoButton btnDone,
      @NonNull RobotoTextView btnShare, @NonNull ColorFilterImageView imgBackArrow,
      @NonNull LinearLayout layoutHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.imgBackArrow = imgBackArrow;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and the root is
   * returned detached.
   */
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the call returns the layout root, not parent; attaching is done by
    // hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks here with id still set to the id just tried.
    missingId: {
      id = R.id.btn_done;
      RobotoButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RobotoTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ReceiptBinding((ConstraintLayout) rootView, btnDone, btnShare, imgBackArrow,
          layoutHeader, progressBar, recyclerView, txtTitle);
    }
    // Example: with both btn_share and txt_title missing, id holds R.id.btn_share, the earlier
    // lookup, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
