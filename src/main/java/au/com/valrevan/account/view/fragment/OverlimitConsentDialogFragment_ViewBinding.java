/*
 * Connects the dialog's views to OverlimitConsentDialogFragment: the body text goes into a field,
 * and the two buttons call onClickCancel and onClickConfirm through debouncing listeners. The
 * button views are kept in the binding's own fields because the fragment holds no reference to
 * them, and unbind() needs them to remove the listeners.
 */
package au.com.valrevan.account.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the overlimit body text and sends the confirm and cancel taps to the fragment.
 */
public class OverlimitConsentDialogFragment_ViewBinding implements Unbinder {
    private OverlimitConsentDialogFragment target;

    private View viewBtnCancel;

    private View viewBtnConfirm;

    public OverlimitConsentDialogFragment_ViewBinding(final OverlimitConsentDialogFragment target, View source) {
        this.target = target;

        View view;
        target.overlimitBody = Utils.findRequiredViewAsType(source, R.id.txt_body, "field 'overlimitBody'", TextView.class);
        // The view is needed only for its click, so it is found without a cast. The quoted text
        // names the method in the exception if btn_cancel is missing.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
        viewBtnCancel = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
        // double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        OverlimitConsentDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overlimitBody = null;

        // Removing the listeners ends their hold on the fragment. Both views are non-null here
        // because the constructor either set both or threw.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
