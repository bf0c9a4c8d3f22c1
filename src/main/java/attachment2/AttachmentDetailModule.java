/*
 * Holds one attachment's identifiers and builds its preview presenter from them plus the services
 * it is given.
 */
package attachment2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import image.BitmapCache;
import app.transaction2.TransactionRepository;
import app.transaction2.TransactionRepositoryImpl;
import attachment.preview.AttachmentPreviewPresenter;
import attachment.preview.AttachmentPreviewPresenterImpl;
import io.reactivex.Scheduler;

public class AttachmentDetailModule {

    private final String attachmentId;
    private final String attachmentName;
    private String accountId;

    public AttachmentDetailModule(String attachmentId, String attachmentName, String accountId) {
        this.attachmentId = attachmentId;
        this.attachmentName = attachmentName;
        this.accountId = accountId;
    }

    AttachmentPreviewPresenter createPresenter(TransactionRepository transactionRepo, BitmapCache cache,
                                               Scheduler scheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
        // The ids reach the presenter in a different order from the constructor: new
        // AttachmentDetailModule("a1", "scan", "acc9") passes "acc9", "a1", "scan". All three are
        // Strings, so a swap would compile. The repository is cast to TransactionRepositoryImpl,
        // so any other implementation throws ClassCastException.
        return new AttachmentPreviewPresenterImpl((TransactionRepositoryImpl) transactionRepo, cache, scheduler, analyticsTracker, errorHandler, accountId, attachmentId, attachmentName);
    }

}
