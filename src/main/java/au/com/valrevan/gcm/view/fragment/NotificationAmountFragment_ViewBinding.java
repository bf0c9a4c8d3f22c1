package au.com.valrevan.gcm.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import au.com.afg.R;
import au.com.valrevan.widget.AmountEditText;

import butterknife.Unbinder;

import binder.ButterKnifeBinder;
import binder.ClickListener;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationAmountFragment_ViewBinding implements Unbinder {
    private NotificationAmountFragment target;

    /**
     * No target field receives this view. It is held only for its click listener.
     */
    private View nextButton;

    public NotificationAmountFragment_ViewBinding(final NotificationAmountFragment target,
                                                  View source) {
        this.target = target;

        target.mTxtTitle = ButterKnifeBinder.requireViewAsType(source,
                R.ViewIds.txt_title, "field 'mTxtTitle'", TextView.class);
        // The et_amount view must be an AmountEditText. A plain EditText would not satisfy this
        // lookup.
        target.mTxtAmount = ButterKnifeBinder.requireViewAsType(source,
                R.ViewIds.et_amount, "field 'mTxtAmount'", AmountEditText.class);
        target.mToolbar = ButterKnifeBinder.requireViewAsType(source,
                R.ViewIds.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        // This lookup only binds a method, so the description names onClickDone and no field.
        nextButton = ButterKnifeBinder.requireView(source,
                R.ViewIds.layout_next_button,
                "method 'onClickDone'");
        // Any tap on layout_next_button calls onClickDone on the target.
        nextButton.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View source) {
                target.onClickDone();
            }
        });
    }
}
