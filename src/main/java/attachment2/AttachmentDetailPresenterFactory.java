package attachment2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.image.BitmapCache;
import app.transaction2.TransactionRepository;
import attachment.preview.AttachmentPreviewPresenter;
import p00.u_2;

public final class AttachmentDetailPresenterFactory {

    /**
     * Delegates to the module's createPresenter and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides before
     * returning it.
     */
    public static AttachmentPreviewPresenter proxyCreatePresenter(AttachmentDetailModule instance,
        TransactionRepository transactionRepo, BitmapCache cache, u_2 scheduler,
        AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(transactionRepo, cache, scheduler, analyticsTracker, errorHandler));
    }
}
