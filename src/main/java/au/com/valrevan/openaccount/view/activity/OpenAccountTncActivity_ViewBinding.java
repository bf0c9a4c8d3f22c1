/*
 * Binds seven text views of the terms screen onto the activity and sends clicks on the back arrow
 * and the next button to onClickBack and onClickNext. Both clicked views are kept in fields so
 * that unbind can remove their listeners after it has nulled the seven text fields. The
 * constructor requires every id to be present, and unbind may run only once.
 */
package au.com.valrevan.openaccount.view.activity;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class OpenAccountTncActivity_ViewBinding implements Unbinder {
    private OpenAccountTncActivity target;

    private View backArrowView;
    private View nextButtonView;

    public OpenAccountTncActivity_ViewBinding(OpenAccountTncActivity target, View source) {
        this.target = target;

        // Each of the seven text lookups throws if its id is missing or the view is not a
        // TextView, and the quoted field name appears in the error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
        target.txtTnc = Utils.findRequiredViewAsType(source, R.id.txtTnc, "field 'txtTnc'", TextView.class);
        target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRate, "field 'txtRate'", TextView.class);
        target.txtTncTitle = Utils.findRequiredViewAsType(source, R.id.txt_tnc_title, "field 'txtTncTitle'", TextView.class);
        target.txtTncSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_tnc_subtitle, "field 'txtTncSubtitle'", TextView.class);
        // The same local holds the back arrow and then the next button. Each is saved to its own
        // field first so that unbind can find it later.
        View view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBack'");
        backArrowView = view;
        backArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickBack();
            }
        });
        // A debounced next click invokes the activity's onClickNext at most once until the
        // listener's posted re-enable step has run.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextButtonView = view;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        OpenAccountTncActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtSubTitle = null;
        target.txtNext = null;
        target.txtTnc = null;
        target.txtRate = null;
        target.txtTncTitle = null;
        target.txtTncSubtitle = null;

        // The listeners keep references to the activity, so they are removed here rather than left
        // on views that may outlive it.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
