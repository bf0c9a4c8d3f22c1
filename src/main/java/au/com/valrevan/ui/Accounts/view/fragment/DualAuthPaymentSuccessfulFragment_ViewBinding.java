/*
 * Connects DualAuthPaymentSuccessfulFragment to its dialog view: stores the txt_receipt label in
 * the fragment and makes taps on txt_done call onClickSave through a debouncing listener that
 * ignores further taps until it resets. unbind clears the label, removes the click listener and
 * drops the done view reference; target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DualAuthPaymentSuccessfulFragment_ViewBinding implements Unbinder {
    private DualAuthPaymentSuccessfulFragment target;

    private View doneView;

    public DualAuthPaymentSuccessfulFragment_ViewBinding(final DualAuthPaymentSuccessfulFragment target, View source) {
        this.target = target;

        target.mTxtReceipt = Utils.findRequiredViewAsType(source, R.id.txt_receipt, "field 'mTxtReceipt'", TextView.class);
        doneView = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickSave'");
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        DualAuthPaymentSuccessfulFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtReceipt = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
