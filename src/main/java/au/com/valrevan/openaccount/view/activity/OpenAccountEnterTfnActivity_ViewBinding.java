/*
 * Binds the tax file number screen's title, header, error, input and action menu views onto the
 * activity. Clicks on five views go to five activity methods: the action menu to onClickSkip, the
 * back arrow to onClickBack, the next button to onClickNext, the tax exemption text to
 * onClickTaxExemption and the info image to onClickInfo. The view of each click is kept in a field
 * so that unbind can null the activity's fields and then remove every listener. The constructor
 * needs a layout with all listed ids, and unbind may run only once.
 */
package au.com.valrevan.openaccount.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class OpenAccountEnterTfnActivity_ViewBinding implements Unbinder {
    private OpenAccountEnterTfnActivity target;

    /**
     * These five views are held only so that unbind can remove the listeners set on them.
     */
    private View actionMenuView;
    private View backArrowView;
    private View nextButtonView;
    private View taxExemptionView;
    private View infoView;

    public OpenAccountEnterTfnActivity_ViewBinding(OpenAccountEnterTfnActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.edtTfn = Utils.findRequiredViewAsType(source, R.id.et_tfn, "field 'edtTfn'", EditText.class);
        // txt_action_menu is both a field and a click target. One lookup feeds both, and castView
        // requires it to be a TextView.
        View actionMenu = Utils.findRequiredView(source, R.id.txt_action_menu, "field 'txtActionMenu' and method 'onClickSkip'");
        target.txtActionMenu = Utils.castView(actionMenu, R.id.txt_action_menu, "field 'txtActionMenu'", TextView.class);
        actionMenuView = actionMenu;
        // The debounced listener lets only one click through until its posted re-enable runs. It
        // calls the activity passed to the constructor.
        actionMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickSkip();
            }
        });
        // The local view is reused for the next four lookups. Each result is copied into its own
        // field before the next lookup replaces the local, so every listener still reaches the
        // right view when unbind runs.
        View view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBack'");
        backArrowView = view;
        backArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextButtonView = view;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tax_exemption, "method 'onClickTaxExemption'");
        taxExemptionView = view;
        taxExemptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickTaxExemption();
            }
        });
        // img_info is looked up as a plain View because only its click is bound, so its class is
        // not checked.
        view = Utils.findRequiredView(source, R.id.img_info, "method 'onClickInfo'");
        infoView = view;
        infoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickInfo();
            }
        });
    }

    @Override
    public void unbind() {
        OpenAccountEnterTfnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields that were assigned on the activity are cleared. The three views that are
        // bound only for clicks never became activity fields.
        target.txtTitle = null;
        target.txtNext = null;
        target.txtHeader = null;
        target.txtError = null;
        target.edtTfn = null;
        target.txtActionMenu = null;

        // Each listener holds the activity directly, so it is removed explicitly. Nulling the
        // stored view afterwards drops this binding's own reference to it.
        actionMenuView.setOnClickListener(null);
        actionMenuView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        taxExemptionView.setOnClickListener(null);
        taxExemptionView = null;
        infoView.setOnClickListener(null);
        infoView = null;
    }
}
