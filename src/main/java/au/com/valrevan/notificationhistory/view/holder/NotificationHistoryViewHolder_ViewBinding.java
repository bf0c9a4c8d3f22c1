/*
 * Finds the category image, title text and time text of a notification history row and stores them
 * on the holder's fields. Unbind sets those fields back to null.
 */
package au.com.valrevan.notificationhistory.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class NotificationHistoryViewHolder_ViewBinding implements Unbinder {
    private NotificationHistoryViewHolder target;

    public NotificationHistoryViewHolder_ViewBinding(NotificationHistoryViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a row layout without img_category, txt_title or txt_time
        // fails here with an exception that names the field.
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationHistoryViewHolder target = this.target;
        // A binding can be cleared only once. The first call nulls this.target, so any later call
        // ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCategory = null;
        target.txtTitle = null;
        target.txtTime = null;
    }
}
