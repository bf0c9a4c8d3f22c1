/*
 * Holds typed references to the views of the AML option-selection layout: a FrameLayout root
 * containing a RecyclerView, a next button inside a card, a toolbar include, a disclaimer text and
 * an error status view. inflate builds the tree unattached, optionally adds it to a parent, and
 * then calls bind. bind resolves nine children in order and wraps the toolbar include in its own
 * ToolbarBinding. The constructor runs only after every lookup succeeds; the first missing view
 * throws a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ErrorStatusView;

public final class AmlSelectOptionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final CardView cardButtonNext;

  /**
   * In this layout layout_buttons is a FrameLayout, whereas in the account-type binding it is a
   * LinearLayout. bind casts to this type, so the XML element must match.
   */
  @NonNull
  public final FrameLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ToolbarBinding layoutTitle;

  /**
   * Only the view is bound here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorStatusView statusView;

  @NonNull
  public final RobotoTextView txtDisclaimer;

  private AmlSelectOptionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull RobotoButton btnNext, @NonNull CardView cardButtonNext,
      @NonNull FrameLayout layoutButtons, @NonNull ConstraintLayout layoutContent,
      @NonNull ToolbarBinding layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull ErrorStatusView statusView, @NonNull RobotoTextView txtDisclaimer) {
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmlSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmlSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aml_select_option, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmlSelectOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step overwrites id before its lookup. On an early exit, id names the view that was
    // missing, and the views already found are discarded.
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_button_next;
      CardView cardButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonNext == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FrameLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The toolbar is wrapped only after the null check above, so ToolbarBinding.bind is never
      // handed null from here.
      ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      RobotoTextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException.
      return new AmlSelectOptionBinding((FrameLayout) rootView, body, btnNext, cardButtonNext,
          layoutButtons, layoutContent, binding_layoutTitle, recyclerView, statusView, txtDisclaimer);
    }
    // The resource name, rather than the raw integer id, goes into the message, so the failure
    // points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
