/*
 * Wraps an inflated push-notification challenge layout and holds its description text, primary
 * button and verify-another-way text, so a fragment can fill and wire them directly. inflate
 * builds the layout without a parent and hands it to bind. bind looks up the three children by id
 * and either returns a binding or throws, naming the first id it could not find.
 */
package au.com.valrevan.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the push-notification challenge step: its description, primary button and the verify-another-way link.
 */
public final class FragmentMfaChallangePushNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final TextView txtVerifyAnotherWay;

  private FragmentMfaChallangePushNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDescription, @NonNull Button btnPrimary, @NonNull TextView txtVerifyAnotherWay) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.btnPrimary = btnPrimary;
    this.txtVerifyAnotherWay = txtVerifyAnotherWay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfaChallangePushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the caller must add getRoot() to a
    // container itself.
    return bind(inflater.inflate(R.layout.fragment_mfa_challange_push_notification, null, false));
  }

  @NonNull
  public static FragmentMfaChallangePushNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id left at that child's id. The lookup order
    // is txt_description, btn_primary, txt_verify_another_way, so with the first two both absent,
    // txt_description is the one named.
    missingId: {
      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.txt_verify_another_way;
      TextView txtVerifyAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyAnotherWay == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentMfaChallangePushNotificationBinding((LinearLayout) rootView, txtDescription, btnPrimary, txtVerifyAnotherWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
