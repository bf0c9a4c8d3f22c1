/*
 * Wraps the bb_payment_details_item layout in typed references to its root container and its title
 * and value text views. inflate builds the layout, attaching it to parent only on request, and
 * passes it to bind. bind looks up the two text views by ID and throws, naming the first one it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the bulk payment details row: its title and its value, inside a clickable container.
 */
public final class BbPaymentDetailsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private BbPaymentDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbPaymentDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from parent
    // without adding it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_payment_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbPaymentDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, because the ID search covers
      // only the root's descendants. container and getRoot() are therefore the same view, and a
      // root that isn't a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // Checked before valueText, so a layout missing both views reports title_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new BbPaymentDetailsItemBinding((LinearLayout) rootView, container, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
