/*
 * Wraps the alert_model_item layout in typed references to four of its views, each looked up once
 * by ID. inflate builds the layout and hands it to bind. bind finds each view in a fixed order and
 * either returns a binding or throws, naming the first view it could not find. The root is held
 * privately and reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the alert model item card: its accent strip, icon and the container of its child items.
 */
public final class AlertModelItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View accent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutContentContainer;

  private AlertModelItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull View accent, @NonNull ImageView icon, @NonNull LinearLayout layoutContentContainer) {
    this.rootView = rootView;
    this.card = card;
    this.accent = accent;
    this.icon = icon;
    this.layoutContentContainer = layoutContentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes get no LayoutParams; whoever adds
    // getRoot() to a parent must supply them.
    return bind(inflater.inflate(R.layout.alert_model_item, null, false));
  }

  @NonNull
  public static AlertModelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing and skips the
    // return below.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.accent;
      View accent = ViewBindings.findChildViewById(rootView, id);
      if (accent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      LinearLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new AlertModelItemBinding((FrameLayout) rootView, card, accent, icon,
          layoutContentContainer);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
