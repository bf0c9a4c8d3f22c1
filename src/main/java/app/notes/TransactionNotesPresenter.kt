/*
 * Presenter for the transaction-notes screen, which works with or without a stored transaction.
 * With a transactionId it loads the transaction's notes into the view on attach and saves edits
 * through the repository, showing a progress dialog until the write ends. Without one it makes no
 * request and hands the typed text straight back to the view. Replies are observed on uiScheduler
 * and reach the view only while it is attached.
 */
package app.notes

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.category.UpdateNotesItem
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import app.transaction2.TransactionRepositoryImpl
import category.UpdateNotesView

class TransactionNotesPresenter(
        private val transactionRepositoryImpl: TransactionRepositoryImpl,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val errorHandler: DefaultErrorHandler,
        private val transactionId: String?
) : DescriptionPresenter() {

    private var subscription: Disposable? = null

    override fun onAttach(view: UpdateNotesView) {
        super.onAttach(view)

        analytics.trackScreenView(UpdateNotesItem())

        // A null id means there is nothing to load, so the field keeps whatever the view starts
        // with.
        if (transactionId != null) {
            // The load uses onNext, so every value getTransaction emits refreshes the field, not
            // just the first; missing notes become empty text.
            transactionRepositoryImpl.getTransaction(transactionId)
                    .map { transaction -> transaction.notes.orEmpty() }
                    .observeOn(uiScheduler)
                    .subscribe(analytics = analytics,
                            onError = { throwable ->
                                if (isViewAttached) {
                                    view.showError(errorHandler.getErrorMessage(throwable))
                                }
                            },
                            onNext = { notes ->
                                if (isViewAttached) {
                                    view.setNotes(notes)
                                }
                            })
        }
    }

    override fun setDescription(text: String) {
        if (!isViewAttached) {
            return
        }
        if (transactionId == null) {
            // Without a transaction the text is handed back to the view instead of being saved
            view?.onNotesSaved(text)
        } else {
            val observable = transactionRepositoryImpl.setNote(transactionId, text)
                    .observeOn(uiScheduler)
                    .subscribe(analytics = analytics,
                            onError = { e ->
                                if (isViewAttached) {
                                    view?.hideProgressDialog()
                                    // Save failures go to showSaveError, while load failures in
                                    // onAttach go to showError.
                                    view?.showSaveError(errorHandler.getErrorMessage(e))
                                }
                            },
                            onSuccess = {
                                if (isViewAttached) {
                                    view?.hideProgressDialog()
                                    view?.closeScreen()
                                }
                            })

            // Disposes of any earlier pending save before the new one is stored, so subscription
            // holds only the latest request.
            unSubscribe(subscription)
            view?.showProgressDialog(null)
            subscription = observable
        }

    }
}
