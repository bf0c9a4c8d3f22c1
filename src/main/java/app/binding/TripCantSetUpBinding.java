/*
 * Wraps the views of the fragment_trip_cant_set_up layout. inflate creates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up the status image and content
 * text by resource ID and throws if either is absent. Callers reach the views through the public
 * fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import au.com.afg.trip.R;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class TripCantSetUpBinding {
  private final LinearLayout rootView;

  public final ImageView statusImage;

  public final RobotoTextView contentText;

  private TripCantSetUpBinding(LinearLayout rootView, ImageView statusImage,
      RobotoTextView contentText) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.contentText = contentText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TripCantSetUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TripCantSetUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always gets the inflated
    // root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_cant_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TripCantSetUpBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // resource, so the single error path below can name it.
    missingId: {
      id = R.id.img_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.txt_trip_cant_set_up_content;
      RobotoTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TripCantSetUpBinding((LinearLayout) rootView, statusImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
