/*
 * Looks up the two required child views of an EditAccountNickNameView by id and stores them in its
 * fields, then clears them again on unbind.
 */
package au.com.valrevan.ui.Accounts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EditAccountNickNameView_ViewBinding implements Unbinder {
    private EditAccountNickNameView target;

    public EditAccountNickNameView_ViewBinding(EditAccountNickNameView target, View source) {
        this.target = target;

        target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'mTxtProductName'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditAccountNickNameView target = this.target;
        // A second unbind throws because the first call set target to null, so the fields are
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtProductName = null;
        target.mImgIcon = null;
    }
}
