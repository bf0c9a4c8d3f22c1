/*
 * Binds AttachmentDetailActivity's image and progress bar for ButterKnife; unbind clears both
 * fields and may run only once.
 */
package au.com.valrevan.ui.attachment.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AttachmentDetailActivity_ViewBinding implements Unbinder {
    private AttachmentDetailActivity target;

    public AttachmentDetailActivity_ViewBinding(AttachmentDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'mImg'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AttachmentDetailActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mProgressBar = null;
    }
}
