package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import xs.d_2;

public class AttachmentTransparentViewHolder_ViewBinding implements Unbinder {
  private AttachmentTransparentViewHolder target;

  public AttachmentTransparentViewHolder_ViewBinding(AttachmentTransparentViewHolder target, View source) {
    this.target = target;

    target.mViewDelete = d_2.c(source, R.id.txt_delete, "field 'mViewDelete'");
    target.mImgIcon = d_2.d(source, R.id.img_attachment, "field 'mImgIcon'", ImageView.class);
    target.mTxtTitle = d_2.d(source, R.id.txt_name, "field 'mTxtTitle'", TextView.class);
    target.mLayout = d_2.c(source, R.id.layout, "field 'mLayout'");
    target.divider = d_2.c(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AttachmentTransparentViewHolder target = this.target;
    // unbind() may run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDelete = null;
    target.mImgIcon = null;
    target.mTxtTitle = null;
    target.mLayout = null;
    target.divider = null;
  }
}
