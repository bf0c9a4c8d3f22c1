/*
 * Connects UpdateGroupNameDialogFragment to its dialog view: stores the name field, error label
 * and save button in the fragment and makes taps on the save and cancel views call onClickSave and
 * onClickCancel through debouncing listeners, which ignore further taps until they reset. unbind
 * clears the three fields, removes both click listeners and drops the view references; target is
 * nulled first, so a second unbind throws IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateGroupNameDialogFragment_ViewBinding implements Unbinder {
    private UpdateGroupNameDialogFragment target;

    private View saveView;
    private View cancelView;

    public UpdateGroupNameDialogFragment_ViewBinding(
            final UpdateGroupNameDialogFragment target,
            View source
    ) {
        this.target = target;

        target.mEdtField = Utils.findRequiredViewAsType(source, R.id
                .edt_name, "field 'mEdtField'", EditText.class);
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id
                .txt_error, "field 'mTxtError'", TextView.class);
        View view;
        // The save view is found once and then checked as a TextView by searching from the view
        // itself, which matches its own id; so one object serves as both the mTxtSubmit field and
        // the save click target.
        view = Utils.findRequiredView(source, R.id.txt_save,
                "field 'mTxtSubmit' and method 'onClickSave'");
        target.mTxtSubmit = Utils.findRequiredViewAsType(view, R.id.txt_save,
                "field 'mTxtSubmit'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });
        // The cancel view is needed only for its click, so no fragment field holds it; the
        // reference is kept here so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.txt_cancel,
                "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateGroupNameDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtField = null;
        target.mTxtError = null;
        target.mTxtSubmit = null;

        saveView.setOnClickListener(null);
        saveView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
