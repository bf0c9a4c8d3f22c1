/*
 * Binds CrnEditDialogFragment's two labels, payee floating action button and CRN editor. Debounced
 * submit and cancel taps are both routed to onClick(View), and the tapped view is the only thing
 * distinguishing them. unbind clears the fields and both listeners, and throws on a second call.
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

public final class CrnEditDialogFragment_ViewBinding implements Unbinder {
  private CrnEditDialogFragment target;

  private View submitButtonView;

  private View cancelButtonView;

  public CrnEditDialogFragment_ViewBinding(final CrnEditDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mPayeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mPayeeFloatingActionButton'", PayeeFloatingActionButton.class);
    // The editor is bound as a plain EditText, so no AmountEditText-specific type is required
    // here.
    target.mEdtCrn = Utils.findRequiredViewAsType(source, R.id.et_crn, "field 'mEdtCrn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The cancel button shares the submit handler, and the fragment receives btn_cancel as v.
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
    CrnEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as spent, so this ordering is what makes a repeated unbind
    // fail.
    this.target = null;

    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mPayeeFloatingActionButton = null;
    target.mEdtCrn = null;

    // Each anonymous listener holds target, so both are detached to let the fragment be released.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
