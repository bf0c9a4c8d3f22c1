/*
 * Binds a ConstraintLayout row made of a bullet text, an indicator view and a content text. bind
 * tries bullet, indicator_tile and text in that order and throws naming the first one not found.
 * Otherwise it casts the root and passes the three views to the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

public final class BulletItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View indicatorView;

  /**
   * Parameters follow the lookup order in bind rather than the field declaration order.
   */
  private BulletItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bulletText,
      @NonNull View indicatorView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.bulletText = bulletText;
    this.indicatorView = indicatorView;
    this.contentText = contentText;
  }

  @NonNull
  public static BulletItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bullet;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      id = R.id.indicator_tile;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new BulletItemBinding((ConstraintLayout) rootView, bulletText, indicatorView,
          contentText);
    }
    // With both indicator_tile and text absent, the message names only indicator_tile, because the
    // block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
