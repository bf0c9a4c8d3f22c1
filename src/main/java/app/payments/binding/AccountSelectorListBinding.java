/*
 * Holds typed references to the views of the account selector list layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and then hand the root
 * to bind, and bind can also be called on a root inflated elsewhere. bind looks up eight required
 * children in a fixed order and either builds the binding or throws, so every public view field of
 * a returned instance is non-null. The root must be a FrameLayout and is exposed through getRoot.
 */
package app.payments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind after every lookup has succeeded;
 * all fields are final and assigned once.
 */
public final class AccountSelectorListBinding {
  private final FrameLayout rootView;

  public final ColorFilterImageView backArrow;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutHeader;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RobotoTextView txtError;

  public final RobotoTextView txtNoPayingTo;

  public final RobotoTextView txtTitle;

  private AccountSelectorListBinding(FrameLayout rootView,
      ColorFilterImageView backArrow, LinearLayout layoutContent,
      LinearLayout layoutHeader, ProgressBar progressBar,
      RecyclerView recyclerView, RobotoTextView txtError,
      RobotoTextView txtNoPayingTo, RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.txtError = txtError;
    this.txtNoPayingTo = txtNoPayingTo;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the FrameLayout that bind received, which is the view a fragment or activity should
   * display.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout is never attached and its root layout attributes are not
   * resolved against any parent.
   */
  public static AccountSelectorListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountSelectorListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; attaching is done separately below, and a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_account_selector_list, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView fails; the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSelectorListBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id it is about to check before the lookup, so after a break id names
    // the first missing view; for example, if img_back_arrow is found but layout_content is not,
    // id is R.id.layout_content when the block exits and the later views are never searched.
    missingId: {
      id = R.id.img_back_arrow;
      ColorFilterImageView backArrow = (ColorFilterImageView) ViewBindings.findChildViewById(rootView, R.id.img_back_arrow);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_error;
      RobotoTextView txtError = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_error);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_no_paying_to;
      RobotoTextView txtNoPayingTo = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_no_paying_to);
      if (txtNoPayingTo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = (RobotoTextView) ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException instead of the
      // missing-view message.
      return new AccountSelectorListBinding((FrameLayout) rootView, backArrow, layoutContent,
          layoutHeader, progressBar, recyclerView, txtError, txtNoPayingTo, txtTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the example above
    // produces a message ending in :id/layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
