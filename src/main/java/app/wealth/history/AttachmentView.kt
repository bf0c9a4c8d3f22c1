package app.wealth.history

import io.reactivex.disposables.Disposable

interface AttachmentView : ListScreenView {
    /**
     * Takes any number of Disposable values, none included, alongside the loading title.
     */
    fun showProgressDialog(loadingTittle: String?, vararg disposables: Disposable)
    fun callIntentOpenAttachment(fileExt: String, fileToShare: String)
}
