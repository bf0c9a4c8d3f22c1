package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a single hint text view under a LinearLayout root. The container field and rootView refer
 * to the same object.
 */
public final class TextSizeHintBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView txtSizeHint;

  @NonNull
  public final LinearLayout container;

  private TextSizeHintBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView txtSizeHint,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.txtSizeHint = txtSizeHint;
    this.container = container;
  }

  @NonNull
  public static TextSizeHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.txt_size_hint;
      RobotoTextView txtSizeHint = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSizeHint == null) {
        break missingId;
      }

      // container is the root itself, so only txt_size_hint can be missing. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new TextSizeHintBinding((LinearLayout) rootView, txtSizeHint, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
