/*
 * Binds AmountEditDialogFragment's two labels, payee floating action button and amount editor.
 * Debounced taps on both the submit and the cancel button go to the single method onClick(View).
 * Since both listeners make the same call, the view passed in is the only thing that tells submit
 * from cancel. unbind nulls the four fields, detaches both listeners, and throws if repeated.
 */
package au.com.valrevan.payment.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.AmountEditText;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AmountEditDialogFragment_ViewBinding implements Unbinder {
  private AmountEditDialogFragment target;

  private View submitButtonView;

  private View cancelButtonView;

  public AmountEditDialogFragment_ViewBinding(final AmountEditDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mPayeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mPayeeFloatingActionButton'", PayeeFloatingActionButton.class);
    target.mEdtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEdtAmount'", AmountEditText.class);
    // The description names only a method, so this view is kept here and never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AmountEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mPayeeFloatingActionButton = null;
    target.mEdtAmount = null;

    // Removing both listeners releases the target each one captured.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
