/*
 * Binds an existing view, since this class offers no inflate: bind finds the try-again button and
 * then the error text under rootView by id, throwing with the first missing id's resource name,
 * and keeps the LinearLayout root in a private field with no getter.
 */
package app.payments.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import au.com.afg.payments.R;
import au.com.valrevan.view.robotto.RobotoButton;
import au.com.valrevan.view.robotto.RobotoTextView;

public final class TryAgainBinding {
  private final LinearLayout root;

  public final RobotoButton btnTryAgain;

  public final RobotoTextView txtError;

  private TryAgainBinding(LinearLayout root, RobotoButton btnTryAgain, RobotoTextView txtError) {
    this.root = root;
    this.btnTryAgain = btnTryAgain;
    this.txtError = txtError;
  }

  public static TryAgainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_try_again;
      RobotoButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.txt_error;
      RobotoTextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of another type throws
      // ClassCastException instead.
      return new TryAgainBinding((LinearLayout) rootView, btnTryAgain, txtError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
