/*
 * Gives typed access to the four required children of the fragment_direct_debit_tile layout, whose
 * root is a FrameLayout. The inflate methods inflate that layout and pass the root to bind. bind
 * finds each child by id and throws naming the first one not found; otherwise it casts the root
 * and builds the binding. getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.view.robotto.RobotoTextView;
import au.com.valrevan.widget.ColorFilterImageView;

public final class DirectDebitTileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ColorFilterImageView notificationImage;

  /**
   * Same id as AccountDetailsBinding's setupManageDirectDebitButton, but a RobotoTextView here
   * instead of a MaterialButton.
   */
  @NonNull
  public final RobotoTextView setupManageDirectDebitButton;

  @NonNull
  public final TextView tileTitleText;

  /**
   * Takes the views in the same order as bind looks them up.
   */
  private DirectDebitTileBinding(@NonNull FrameLayout rootView,
      @NonNull ColorFilterImageView notificationImage, @NonNull TextView tileTitleText,
      @NonNull View divider, @NonNull RobotoTextView setupManageDirectDebitButton) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.tileTitleText = tileTitleText;
    this.divider = divider;
    this.setupManageDirectDebitButton = setupManageDirectDebitButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so parent only supplies layout params
    // and addView below does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_direct_debit_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitTileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id names, so if divider and dd_tile_title_text are
      // both absent, dd_tile_title_text is reported.
      id = R.id.dd_notification_imageview;
      ColorFilterImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.dd_tile_title_text;
      TextView tileTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tileTitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.setup_manage_direct_debit_button;
      RobotoTextView setupManageDirectDebitButton = ViewBindings.findChildViewById(rootView, id);
      if (setupManageDirectDebitButton == null) {
        break missingId;
      }

      return new DirectDebitTileBinding((FrameLayout) rootView, notificationImage, tileTitleText,
          divider, setupManageDirectDebitButton);
    }
    // The message ends in the entry name, e.g. id/divider when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
