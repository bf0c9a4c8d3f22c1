/*
 * Wraps an inflated alert layout whose LinearLayout root holds one required RobotoTextView, and
 * exposes both as typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which checks that the child exists before creating the object, so every instance holds a
 * non-null text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.afg.ntb.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import androidx.viewbinding.ViewBindings;

/**
 * A class used for interacting with views without using findViewById.
 */
public final class AlertLayoutGetSkycTimedOutBinding {
  private final LinearLayout rootView;

  public final RobotoTextView edtChangeUsername;

  /**
   * Private, so bind is the only way to get an instance, and only after its null check has passed.
   */
  private AlertLayoutGetSkycTimedOutBinding(final LinearLayout rootView,
      final RobotoTextView edtChangeUsername) {
    this.rootView = rootView;
    this.edtChangeUsername = edtChangeUsername;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static AlertLayoutGetSkycTimedOutBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static AlertLayoutGetSkycTimedOutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false lets the parent shape the layout params without attaching the view. Attaching
    // happens once, just below, and only when asked for, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.alert_layout_get_skyc_timed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertLayoutGetSkycTimedOutBinding bind(final View rootView) {
    // Breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.edt_change_username;
      final RobotoTextView edtChangeUsername = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (edtChangeUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AlertLayoutGetSkycTimedOutBinding((LinearLayout) rootView, edtChangeUsername);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
