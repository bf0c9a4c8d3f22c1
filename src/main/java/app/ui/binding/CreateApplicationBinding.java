/*
 * Binds the fragment_create_application layout, a FrameLayout root holding a content container, a
 * progress bar and an error status view. The inflate overloads build the view tree and delegate to
 * bind. bind looks up the three children in order and fails on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.ntb.R;
import au.com.valrevan.widget.ErrorStatusView;

public final class CreateApplicationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorStatusView statusView;

  private CreateApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull ProgressBar progressBar,
      @NonNull ErrorStatusView statusView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.statusView = statusView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still decides the root's layout
    // parameters; the explicit addView below does the attaching, so parent cannot be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateApplicationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      ErrorStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new CreateApplicationBinding((FrameLayout) rootView, layoutContent, progressBar,
          statusView);
    }
    // Reached only by a break, with id holding the first missing child. For example, if
    // progress_bar is absent, layout_content was already found and the message ends with
    // progress_bar's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
