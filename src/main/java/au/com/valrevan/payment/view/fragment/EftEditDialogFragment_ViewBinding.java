/*
 * Binds EftEditDialogFragment's two labels, its error label, payee floating action button and EFT
 * editor. Debounced taps on both the submit and the cancel button go to the one onClick(View)
 * method, which receives the tapped button. unbind nulls all five fields, removes both listeners,
 * and throws if called after the binding is already cleared.
 */
package au.com.valrevan.payment.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class EftEditDialogFragment_ViewBinding implements Unbinder {
  private EftEditDialogFragment target;

  private View submitButtonView;

  private View cancelButtonView;

  public EftEditDialogFragment_ViewBinding(final EftEditDialogFragment target, View source) {
    this.target = target;

    View view;
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    // Only this dialog binds an error label. This class sets no text or visibility on it and just
    // stores the reference.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.payeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'payeeFloatingActionButton'", PayeeFloatingActionButton.class);
    target.mEdtEft = Utils.findRequiredViewAsType(source, R.id.et_eft, "field 'mEdtEft'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The cancel button uses the same handler as submit, and the view passed in is btn_cancel.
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
    EftEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing fields makes a second unbind throw at the check
    // above.
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txtError = null;
    target.payeeFloatingActionButton = null;
    target.mEdtEft = null;

    // Both listeners capture target, so they are removed before their view references are dropped.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
