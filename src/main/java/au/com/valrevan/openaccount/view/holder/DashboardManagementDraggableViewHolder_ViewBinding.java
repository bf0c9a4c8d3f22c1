/*
 * Finds the title text, drag image and tick image of a dashboard management row and stores them on
 * the holder. Unbind sets them back to null.
 */
package au.com.valrevan.openaccount.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DashboardManagementDraggableViewHolder_ViewBinding implements Unbinder {
    private DashboardManagementDraggableViewHolder target;

    public DashboardManagementDraggableViewHolder_ViewBinding(DashboardManagementDraggableViewHolder target, View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mImgDrag = Utils.findRequiredViewAsType(source, R.id.img_drag, "field 'mImgDrag'", ImageView.class);
        // The tick image id is stored in mImgSelect. Both image lookups throw if the view is not
        // an ImageView.
        target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'mImgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        DashboardManagementDraggableViewHolder target = this.target;
        // Calling unbind a second time throws, because this.target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgDrag = null;
        target.mImgSelect = null;
    }
}
