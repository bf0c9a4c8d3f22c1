/*
 * Fills the five bound view fields of an AttachmentTransparentViewHolder from its item view and
 * nulls them on unbind; a second unbind call fails.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AttachmentTransparentViewHolder_ViewBinding implements Unbinder {
  private AttachmentTransparentViewHolder target;

  public AttachmentTransparentViewHolder_ViewBinding(AttachmentTransparentViewHolder target, View source) {
    this.target = target;

    // The delete control, the layout and the divider are fetched as plain Views, while the icon
    // and the name are type-checked. A missing id fails with the quoted field name.
    target.mViewDelete = Utils.findRequiredView(source, R.id.txt_delete, "field 'mViewDelete'");
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'mImgIcon'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtTitle'", TextView.class);
    target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AttachmentTransparentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, and the thumbnail callback checks mImgIcon for
    // null before using it.
    target.mViewDelete = null;
    target.mImgIcon = null;
    target.mTxtTitle = null;
    target.mLayout = null;
    target.divider = null;
  }
}
