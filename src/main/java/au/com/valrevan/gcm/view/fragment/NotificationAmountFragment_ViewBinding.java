/*
 * Sets the fragment's title, amount input and toolbar fields from the source view. The next button
 * gets a debounced click listener that calls onClickDone, but the button itself is stored only
 * here, not on the fragment. unbind() clears the three fields and removes that listener, and it
 * fails if called twice.
 */
package au.com.valrevan.gcm.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import au.com.afg.R;
import au.com.valrevan.widget.AmountEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationAmountFragment_ViewBinding implements Unbinder {
    private NotificationAmountFragment target;

    private View nextButton;

    public NotificationAmountFragment_ViewBinding(final NotificationAmountFragment target,
                                                  View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtAmount = Utils.findRequiredViewAsType(source,
                R.id.et_amount, "field 'mTxtAmount'", AmountEditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        // The view is required even though no fragment field holds it; a layout without it fails
        // here with IllegalStateException.
        nextButton = Utils.findRequiredView(source,
                R.id.layout_next_button,
                "method 'onClickDone'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // The target is captured at construction, so clicks reach the fragment until
                // unbind() removes the listener.
                target.onClickDone();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationAmountFragment target = this.target;
        // A second unbind() throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtAmount = null;
        target.mToolbar = null;

        // The listener is removed after the fields are cleared, and the button reference is
        // dropped as well.
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
