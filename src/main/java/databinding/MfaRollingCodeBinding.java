/*
 * Binds the rolling code layout, inflated with no parent, to its five child views. inflate hands
 * the tree to bind, which checks the error text, code view, change-challenge row, dismiss button
 * and submit button in that order. It throws on the first missing view, so a binding never holds a
 * null view. The SMS code binding looks up the same ids plus one more button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;
import au.com.valrevan.authentication.view.SmsCodeView;

/**
 * Binds the rolling code step: the code field, its error text, the change-challenge row and the two buttons.
 */
public final class MfaRollingCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mfaErrorTextView;

  @NonNull
  public final SmsCodeView smsCodeView;

  @NonNull
  public final LinearLayout layoutChangeChallenge;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button submitButton;

  private MfaRollingCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView mfaErrorTextView, @NonNull SmsCodeView smsCodeView, @NonNull LinearLayout layoutChangeChallenge, @NonNull Button dismissButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.mfaErrorTextView = mfaErrorTextView;
    this.smsCodeView = smsCodeView;
    this.layoutChangeChallenge = layoutChangeChallenge;
    this.dismissButton = dismissButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaRollingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent until a caller adds
    // getRoot to a container.
    return bind(inflater.inflate(R.layout.mfa_rolling_code, null, false));
  }

  @NonNull
  public static MfaRollingCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup last tried, and a break carries it to the error below. For
    // example, it names dismiss_button if the three earlier views exist but that one does not.
    missingId: {
      id = R.id.mfa_error_text_view;
      TextView mfaErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaErrorTextView == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      SmsCodeView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.layout_change_challenge;
      LinearLayout layoutChangeChallenge = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeChallenge == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new MfaRollingCodeBinding((LinearLayout) rootView, mfaErrorTextView, smsCodeView, layoutChangeChallenge, dismissButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
