/*
 * Connects DualAuthPaymentFailedFragment to its dialog view: stores the txt_error label in the
 * fragment and makes taps on txt_close call onClickSave through a debouncing listener, which
 * ignores further taps until it resets. unbind clears the label, removes the click listener and
 * drops the close view reference; target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DualAuthPaymentFailedFragment_ViewBinding implements Unbinder {
    private DualAuthPaymentFailedFragment target;

    private View closeView;

    public DualAuthPaymentFailedFragment_ViewBinding(final DualAuthPaymentFailedFragment target, View source) {
        this.target = target;

        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.txt_close, "method 'onClickSave'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        DualAuthPaymentFailedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtError = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
