/*
 * Binds PaymentOptionFragment's title and description text views by id, with no click handling.
 * unbind nulls both fields and throws if the binding was already cleared.
 */
package au.com.valrevan.quickpay.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class PaymentOptionFragment_ViewBinding implements Unbinder {
  private PaymentOptionFragment target;

  public PaymentOptionFragment_ViewBinding(PaymentOptionFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    // The message field is read from the text_description id. A missing id, or a view that is not
    // a TextView, throws.
    target.message = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
  }
}
