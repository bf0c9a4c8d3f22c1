/*
 * Binds and unbinds the two text views, txt1 and txt2, of a report account row holder.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Report Account View Holder
 **/

public final class ReportAccountViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by the first unbind. A null here makes unbind throw.
     */
    private ReportAccountViewHolder target;

    public ReportAccountViewHolder_ViewBinding(ReportAccountViewHolder target, View source) {
        this.target = target;

        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        // Both ids are required, so the row layout must hold two TextViews with exactly these ids.
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    }


    @Override

    public void unbind() {

    
    ReportAccountViewHolder target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.txt1 = null;

    
    target.txt2 = null;

    }
}
