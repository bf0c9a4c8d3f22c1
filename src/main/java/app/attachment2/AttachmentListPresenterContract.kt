/*
 * Adds list-screen operations for a TransactionView to the shared attachment contract: showing a
 * category's attachments, confirming actions, selecting rows and messages.
 */
package app.attachment2

import app.transactiondetails.TransactionView
import category2.SelectedCategory

interface AttachmentListPresenterContract : AttachmentPresenterContract<TransactionView> {
    fun showAttachment(selectedCategory: SelectedCategory?)

    fun confirmAction(canDelete: Boolean, position: Int): Boolean

    fun onItemSelected(position: Int)

    fun showMessage(message: String?)

    fun hideEmptyState()
}
