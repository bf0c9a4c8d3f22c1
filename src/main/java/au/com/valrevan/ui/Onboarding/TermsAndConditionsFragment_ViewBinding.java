/*
 * Binds TermsAndConditionsFragment's terms text view and wires its accept button to
 * onButtonClicked for ButterKnife. unbind clears the field and detaches the button listener, and
 * may run only once.
 */
package au.com.valrevan.ui.Onboarding;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TermsAndConditionsFragment_ViewBinding implements Unbinder {
    private TermsAndConditionsFragment target;

    private View viewBtnAcceptAndContinue;

    public TermsAndConditionsFragment_ViewBinding(final TermsAndConditionsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view found is not a TextView.
        target.mTxtTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.txtTermsAndConditions, "field 'mTxtTermsAndConditions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_accept_and_continue, "method 'onButtonClicked'");
        viewBtnAcceptAndContinue = view;
        // Debounced, so a rapid double tap reaches onButtonClicked, and so onAccepted, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TermsAndConditionsFragment target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTermsAndConditions = null;

        viewBtnAcceptAndContinue.setOnClickListener(null);
        viewBtnAcceptAndContinue = null;
    }
}
