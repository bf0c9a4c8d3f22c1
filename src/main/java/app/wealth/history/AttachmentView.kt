package app.wealth.history

import s00.c_2

interface AttachmentView : ListScreenView {
    /**
     * Takes any number of c_2 values, none included, alongside the loading title.
     */
    fun showProgressDialog(loadingTittle: String, vararg disposables: c_2)
    fun callIntentOpenAttachment(fileExt: String, fileToShare: String)
}
