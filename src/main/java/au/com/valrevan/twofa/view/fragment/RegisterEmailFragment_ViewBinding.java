/*
 * Wires a RegisterEmailFragment's email field and error text, and routes taps on the next button
 * to the fragment's onClickNext. The button is kept in a field of this binding, not of the
 * fragment, because unbind needs it to remove the listener. Unbind therefore runs once, after
 * construction.
 */
package au.com.valrevan.twofa.view.fragment;

import android.view.View;
import android.widget.EditText;

import au.com.afg.R;
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class RegisterEmailFragment_ViewBinding implements Unbinder {
  private RegisterEmailFragment target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View nextButton;

  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    this.target = target;

    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mTextEmail'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", AnimatedErrorTextView.class);
    nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    // The debouncing listener drops a tap arriving in quick succession after another, so a double
    // tap calls onClickNext once.
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterEmailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextEmail = null;
    target.mTxtError = null;

    // Removing the listener stops the button from reaching the fragment through the listener's
    // captured target.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
