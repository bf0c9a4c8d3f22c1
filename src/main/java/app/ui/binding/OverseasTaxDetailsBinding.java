/*
 * Binds the fragment_overseas_tax_details layout, whose root is a FrameLayout, to typed fields for
 * its body, content and buttons layouts, next button, recycler view, and two sections held as
 * nested bindings. inflate builds the tree and calls bind. bind finds each child by ID, wraps
 * layout_title in a ToolbarBinding and status_view in a StatusViewBinding, and constructs the
 * object only once every lookup succeeds. A missing child ends binding with a NullPointerException
 * that names its ID.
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

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoButton;

public final class OverseasTaxDetailsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RobotoButton nextButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding rather than a view; the title area's own views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built in bind from the status_view view.
   */
  @NonNull
  public final databinding.StatusViewBinding statusView;

  private OverseasTaxDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull RobotoButton nextButton,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout contentLayout,
      @NonNull ToolbarBinding titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull databinding.StatusViewBinding statusView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.nextButton = nextButton;
    this.buttonsLayout = buttonsLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverseasTaxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverseasTaxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, while a non-null parent
    // still supplies layout params. parent must be non-null when attachToParent is true, because
    // the root is then added to it by hand.
    View root = inflater.inflate(R.layout.fragment_overseas_tax_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverseasTaxDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so body is reported ahead of any
      // later missing view.
      id = R.id.body;
      LinearLayout bodyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RobotoButton nextButton = (RobotoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout buttonsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // titleLayout and statusView stay plain Views and are passed to ToolbarBinding and
      // databinding.StatusViewBinding only after their null checks.
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ToolbarBinding titleLayoutBinding = ToolbarBinding.bind(titleLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // Built only after the recycler view and status view checks pass, so a missing status_view
      // stops binding before this nested bind runs.
      databinding.StatusViewBinding statusViewBinding = databinding.StatusViewBinding.bind(statusView);

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new OverseasTaxDetailsBinding((FrameLayout) rootView, bodyLayout, nextButton,
          buttonsLayout, contentLayout, titleLayoutBinding, recyclerView, statusViewBinding);
    }
    // id still holds the last ID assigned before the break, for example R.id.recycler_view when
    // the recycler view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
