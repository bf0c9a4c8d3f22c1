/*
 * Holds typed references to the nine required child views of one layout under a FrameLayout root.
 * One of them, the toolbar, is wrapped in its own ToolbarBinding instead of being kept as a view.
 * inflate builds the tree, and bind looks up the IDs in a fixed order, stopping at the first one
 * it cannot find. The private constructor runs only when every lookup succeeds, so every field of
 * an instance is non-null and fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;
import androidx.viewbinding.ViewBindings;

/**
 * A class used for interacting with views without using findViewById.
 */
public final class FragmentSelectJointAccountHolderBinding {
  private final FrameLayout rootView;

  public final LinearLayout body;

  public final RobotoButton btnNext;

  public final CardView cardButtonNext;

  public final FrameLayout layoutButtons;

  public final ConstraintLayout layoutContent;

  /**
   * Holds a ToolbarBinding built from the view with ID layout_title, not that view itself, so
   * callers reach the toolbar's children through it.
   */
  public final ToolbarBinding layoutTitle;

  public final RecyclerView recyclerView;

  public final ErrorStatusView statusView;

  public final RobotoTextView txtDisclaimer;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private FragmentSelectJointAccountHolderBinding(final FrameLayout rootView,
      final LinearLayout body, final RobotoButton btnNext,
      final CardView cardButtonNext, final FrameLayout layoutButtons,
      final ConstraintLayout layoutContent, final ToolbarBinding layoutTitle,
      final RecyclerView recyclerView, final ErrorStatusView statusView,
      final RobotoTextView txtDisclaimer) {
    this.rootView = rootView;
    this.body = body;
    this.btnNext = btnNext;
    this.cardButtonNext = cardButtonNext;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.txtDisclaimer = txtDisclaimer;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FragmentSelectJointAccountHolderBinding inflate(final LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectJointAccountHolderBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // false keeps the inflater from attaching the view while still letting parent supply layout
    // params. The addView below attaches it at most once, and only when a non-null parent was
    // given.
    final View root = inflater.inflate(R.layout.fragment_select_joint_account_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectJointAccountHolderBinding bind(final View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the view that
    // failed. For example, if body and btn_next are found but card_button_next is not, id holds
    // R.id.card_button_next when control leaves the block. Views after it are never looked up.
    missingId: {
      id = R.id.body;
      final LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_next;
      final RobotoButton btnNext = (RobotoButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      final CardView cardButtonNext = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      final FrameLayout layoutButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      final ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View with no cast, because it is handed to ToolbarBinding.bind rather
      // than stored directly.
      final View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs right after the null check, so anything thrown inside ToolbarBinding.bind surfaces
      // before recycler_view and the later views are looked up.
      final ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      final ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      final RobotoTextView txtDisclaimer = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's root has another
      // type, even when all nine children were found.
      return new FragmentSelectJointAccountHolderBinding((FrameLayout) rootView, body, btnNext,
          cardButtonNext, layoutButtons, layoutContent, binding_layoutTitle, recyclerView,
          statusView, txtDisclaimer);
    }
    // Only the first missing ID in lookup order is reported, even if several later views are also
    // absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
