/*
 * Wraps the inflated fragment_countries_tax layout, holding typed references to its content
 * column, next button, list, error status view and an included toolbar. Both inflate overloads
 * build the view tree and end in bind; a caller with an already inflated root can call bind
 * directly. bind resolves each child by id in a fixed order and hands the title subtree to
 * ToolbarBinding.bind. Only after every lookup succeeds does it build the instance, so a
 * constructed binding never holds a null reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.widget.ErrorStatusView;

public final class CountriesTaxBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RobotoButton btnNext;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own children are reached through
   * it; its root is the view found under R.id.layout_title.
   */
  @NonNull
  public final ToolbarBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorStatusView statusView;

  private CountriesTaxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull RobotoButton btnNext, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutContent, @NonNull ToolbarBinding layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull ErrorStatusView statusView) {
    this.rootView = rootView;
    this.body = body;
    this.btnNext = btnNext;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters for the root;
    // attaching happens separately below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_countries_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesTaxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because it roots an included layout. ToolbarBinding.bind then checks
      // that subtree, and a missing toolbar child throws from there, naming that child's id,
      // before recycler_view or status_view are ever checked.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      ToolbarBinding bindingLayoutTitle = ToolbarBinding.bind(layoutTitle);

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

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new CountriesTaxBinding((FrameLayout) rootView, body, btnNext, layoutButtons,
          layoutContent, bindingLayoutTitle, recyclerView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
