/*
 * Declares the single injection point for AttachmentDetailActivity, implemented by
 * DaggerAttachmentDetailComponent.
 */
package attachment2;

import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity;

public interface AttachmentDetailComponent {
    void inject (AttachmentDetailActivity activity);
}
