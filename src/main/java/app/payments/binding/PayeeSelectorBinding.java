/*
 * Holds the views of the payee selector layout: a back arrow, an inner linear layout, a progress
 * bar, a recycler view for payees and a view stub. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds all five children by id under a FrameLayout
 * root and throws, naming the first missing id, before any binding exists.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.widget.ColorFilterImageView;

public final class PayeeSelectorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorFilterImageView imgBackArrow;

  /**
   * A child of the root, not the root: bind's lookups skip the root view itself, and getRoot
   * returns the FrameLayout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPayees;

  /**
   * A ViewStub removes itself from its parent once inflated, so after that this field refers to a
   * view no longer in the tree.
   */
  @NonNull
  public final ViewStub viewStub;

  private PayeeSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ColorFilterImageView imgBackArrow, @NonNull LinearLayout layoutRoot,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewPayees,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
    this.recyclerViewPayees = recyclerViewPayees;
    this.viewStub = viewStub;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned detached and without layout
   * parameters from a container.
   */
  @NonNull
  public static PayeeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayeeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind casts; attachToParent
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_payee_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.img_back_arrow;
      ColorFilterImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_payees;
      RecyclerView recyclerViewPayees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPayees == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new PayeeSelectorBinding((FrameLayout) rootView, imgBackArrow, layoutRoot, progressBar,
          recyclerViewPayees, viewStub);
    }
    // Example: with recycler_view_payees missing, the message ends in its full name,
    // package:id/recycler_view_payees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
