/*
 * Analytics screen view whose fixed name, "Attachment detail", is passed to the superclass.
 */
package attachment;

import analytics.AnalyticsScreenView;

public class AttachmentDetailScreen extends AnalyticsScreenView {
    public AttachmentDetailScreen() {
        super("Attachment detail");
    }
}
