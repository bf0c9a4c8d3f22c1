/*
 * Binds the target route picker layout, a title label and a radio group. Either inflate overload
 * builds the layout, the one-argument form with no parent, and passes it to bind. bind needs both
 * views and needs the root to be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

public final class TargetRouteSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RadioGroup radioGroupTargetRoute;

  private TargetRouteSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView lblTitle, @NonNull RadioGroup radioGroupTargetRoute) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.radioGroupTargetRoute = radioGroupTargetRoute;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetRouteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetRouteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root. attachToParent true then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.target_route_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetRouteSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at lbl_title or radio_group_target_route, whichever was not found first.
    missingId: {
      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.radio_group_target_route;
      RadioGroup radioGroupTargetRoute = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTargetRoute == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TargetRouteSelectBinding((LinearLayout) rootView, lblTitle, radioGroupTargetRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
