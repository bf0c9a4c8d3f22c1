/*
 * Binds the title text and the summary RecyclerView onto the account picker activity, and sends
 * back arrow clicks to onClickBack. Unbind clears both fields and detaches that listener.
 */
package au.com.valrevan.openaccount.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class OpenAccountPickAccountToCopyActivity_ViewBinding implements Unbinder {
    private OpenAccountPickAccountToCopyActivity target;

    private View backArrowView;

    public OpenAccountPickAccountToCopyActivity_ViewBinding(OpenAccountPickAccountToCopyActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // recyclerViewSummary must be a RecyclerView. Any other view under that id makes the typed
        // lookup throw.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerViewSummary, "field 'recycleView'", RecyclerView.class);
        // The back arrow is not an activity field, so a plain lookup is enough to attach the
        // debounced click handler.
        View view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'onClickBack'");
        backArrowView = view;
        backArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        OpenAccountPickAccountToCopyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.recycleView = null;

        // The listener captured the activity itself, so it has to be removed here for clicks to
        // stop reaching it after unbind.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
