/*
 * Fills a notification type row holder with its name, rules text, customise view, toggle switch
 * and category image, found by id in the row's view. unbind() nulls the same five fields once and
 * throws if called again.
 */
package au.com.valrevan.gcm.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.Utils;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationTypeViewHolder_ViewBinding implements Unbinder {
    private NotificationTypeViewHolder target;

    public NotificationTypeViewHolder_ViewBinding(NotificationTypeViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing or the view type
        // does not match.
        target.mNotificationName = Utils.findRequiredViewAsType(source,
                R.id.txt_notification_name,
                "field 'mNotificationName'", TextView.class);
        target.mNotificationRules = Utils.findRequiredViewAsType(source,
                R.id.txt_notification_rules,
                "field 'mNotificationRules'", TextView.class);
        // Stored as a plain View with no type check, unlike the other four fields.
        target.mImgCustomise = Utils.findRequiredView(source,
                R.id.img_customise, "field 'mImgCustomise'");
        // The switch must be a SwitchMaterial; any other view type with this id fails the lookup.
        target.mSwitchNotification = Utils.findRequiredViewAsType(source,
                R.id.switch_notification,
                "field 'mSwitchNotification'", SwitchMaterial.class);
        target.imgCategory = Utils.findRequiredViewAsType(source,
                R.id.img_category, "field 'imgCategory'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationTypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind() throw at the check above.
        this.target = null;

        // The field list matches the constructor exactly, so no view reference stays on the
        // holder.
        target.mNotificationName = null;
        target.mNotificationRules = null;
        target.mImgCustomise = null;
        target.mSwitchNotification = null;
        target.imgCategory = null;
    }
}
