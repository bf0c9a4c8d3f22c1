/*
 * Binds a layout whose FrameLayout root contains four required views: a content FrameLayout, a
 * ProgressBar, an ErrorStatusView and an NtbStatusPendingApprovalView. inflate builds the tree and
 * hands it to bind. bind checks the four IDs in a fixed order and throws NullPointerException
 * naming the first one missing. Otherwise it passes all of them to the private constructor, so an
 * instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import au.com.afg.ntb.R;
import au.com.valrevan.banking.ntb.view.NtbStatusPendingApprovalView;
import au.com.valrevan.widget.ErrorStatusView;
import androidx.viewbinding.ViewBindings;

/**
 * A class used for interacting with views without using findViewById.
 */
public final class FragmentSubmitApplicationBinding {
  private final FrameLayout rootView;

  public final FrameLayout layoutContent;

  public final ProgressBar progressBar;

  public final ErrorStatusView statusView;

  public final NtbStatusPendingApprovalView statusViewPendingApproval;

  /**
   * Private, so bind is the only path that creates an instance, and only after all four views are
   * found.
   */
  private FragmentSubmitApplicationBinding(final FrameLayout rootView,
      final FrameLayout layoutContent, final ProgressBar progressBar,
      final ErrorStatusView statusView,
      final NtbStatusPendingApprovalView statusViewPendingApproval) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.statusViewPendingApproval = statusViewPendingApproval;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FragmentSubmitApplicationBinding inflate(final LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params. Callers add it themselves if
    // needed.
    return inflate(inflater, null, false);
  }

  public static FragmentSubmitApplicationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done by addView below, and only when
    // attachToParent is true, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_submit_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubmitApplicationBinding bind(final View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID being checked. For example, if layout_content and progress_bar are
    // found but status_view is not, the break leaves id as R.id.status_view, and
    // status_view_pending_approval is never looked up.
    missingId: {
      id = R.id.layout_content;
      final FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      final ErrorStatusView statusView = (ErrorStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.status_view_pending_approval;
      // The cast throws ClassCastException if the view with this ID exists but is of another type,
      // so a type mismatch fails differently from a missing view.
      final NtbStatusPendingApprovalView statusViewPendingApproval =
          (NtbStatusPendingApprovalView) ViewBindings.findChildViewById(rootView, id);
      if (statusViewPendingApproval == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws after all four lookups have
      // succeeded.
      return new FragmentSubmitApplicationBinding((FrameLayout) rootView, layoutContent,
          progressBar, statusView, statusViewPendingApproval);
    }
    // Builds the message from the resource name of the failed ID, so the exception names the view
    // rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
