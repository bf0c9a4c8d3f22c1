/*
 * Static entry point that DaggerAttachmentDetailComponent uses to get an
 * AttachmentPreviewPresenter from an AttachmentDetailModule. It can call the package-private
 * createPresenter because both share the attachment2 package.
 */
package attachment2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import image.BitmapCache;
import app.transaction2.TransactionRepository;
import attachment.preview.AttachmentPreviewPresenter;
import io.reactivex.Scheduler;

public final class AttachmentDetailPresenterFactory {

    /**
     * Delegates to the module's createPresenter and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides before
     * returning it.
     */
    public static AttachmentPreviewPresenter proxyCreatePresenter(AttachmentDetailModule instance,
        TransactionRepository transactionRepo, BitmapCache cache, Scheduler scheduler,
        AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
        // A null presenter from the module becomes NullPointerException here instead of being
        // injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(transactionRepo, cache, scheduler, analyticsTracker, errorHandler));
    }
}
