/*
 * Binds a layout made of a LinearLayout root with one required RobotoTextView child. Only the
 * three-argument inflate exists here, so callers must always give a parent and an attach flag.
 * Both paths end in bind, which checks the child before the private constructor runs.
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
public final class ErrorTextItemBinding {
  private final LinearLayout rootView;

  public final RobotoTextView txt;

  private ErrorTextItemBinding(final LinearLayout rootView, final RobotoTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ErrorTextItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by the check below, so
    // passing attachToParent as true requires a non-null parent.
    final View root = inflater.inflate(R.layout.error_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorTextItemBinding bind(final View rootView) {
    // Breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.txt;
      final RobotoTextView txt = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ErrorTextItemBinding((LinearLayout) rootView, txt);
    }
    // Reached only when the lookup returned null. getResourceName turns the numeric id into its
    // full resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
