/*
 * Wraps an inflated full-screen dialog layout and holds direct references to its title, message,
 * action button and close icon, so callers need no lookups of their own. inflate parses the layout
 * with no parent and passes it to bind. bind finds each child by id and returns a binding only
 * when all four exist; otherwise it throws.
 */
package au.com.valrevan.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the full-screen MFA message dialog: its title, message, action button and close icon.
 */
public final class FragmentFullScreenDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView btnClose;

  private FragmentFullScreenDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle, @NonNull TextView txtMessage, @NonNull Button btnAction, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtMessage = txtMessage;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the new layout unattached, so the caller must
    // add getRoot() to its own container.
    return bind(inflater.inflate(R.layout.fragment_full_screen_dialog, null, false));
  }

  @NonNull
  public static FragmentFullScreenDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing child's id.
    // The checks run in a fixed order, so only the first missing view is reported: with both
    // txt_message and btn_close absent, txt_message is named.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the bound view is of
      // another type.
      return new FragmentFullScreenDialogBinding((LinearLayout) rootView, txtTitle, txtMessage, btnAction, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
