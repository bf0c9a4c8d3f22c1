/*
 * Assigns the given AttachmentPreviewPresenter to an AttachmentDetailActivity's presenter field,
 * so an injector can fill it.
 */
package au.com.valrevan.ui.attachment.view.activity;

import attachment.preview.AttachmentPreviewPresenter;

public final class AttachmentDetailActivityInjector {
    public static void injectPresenter(AttachmentDetailActivity instance, AttachmentPreviewPresenter presenter) {
        instance.presenter = presenter;
    }
}
