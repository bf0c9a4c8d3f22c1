/*
 * Turns a batch edit result into the rows of a result screen and pushes them to the view.
 * onTransactionSelected judges the whole batch from its state list and builds a header.
 * buildAttachmentItems then walks each state and returns two lists: result rows placed under the
 * header, and update pills shared by every transaction row. Each state's type picks a helper
 * (notes and tax, category, transfer, or the file branch), and every helper returns the same pair
 * shape, so their output merges by appending. showTransactions is a separate path that shows only
 * a failure header. View calls are null-safe, so with no view attached the strings fall back to
 * empty.
 */
package app.attachment2

import app.accounts.formatAmountOrDefault
import app.budget.category.TransactionUtils
import app.transaction3.toDebitAmount
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.view.item.EditTransactionsResultHeaderItem
import au.com.valrevan.transaction.view.item.EditTransactionsResultInfoItem
import au.com.valrevan.transaction.view.item.EditTransactionsResultItem

/**
 * Overrides the two result callbacks of SchedulePaymentsBasePresenter; the private helpers below
 * read only the view and their arguments.
 */
class EditTransactionsResultPresenter : SchedulePaymentsBasePresenter() {


    /////////////////////////
    //   API
    /////////////////////////

    override fun onTransactionSelected(
        result: EditTransactionsResultWithTransactionsAndAccounts,
        environmentName: String,
        showMerchantLogo: Boolean
    ) {
        // True only when no state failed; an empty state list also counts as success, because
        // firstOrNull finds nothing.
        val updateSuccessful = result.state.firstOrNull { !it.isSuccessful } == null

        val items = mutableListOf<BaseItem<*, *>>()

        val transactionsSize = result.transactionsAndAccounts.size
        // The success header carries the transaction count with a plural label; with three
        // transactions, the number 3 is formatted into the string together with the plural form
        // chosen for 3.
        val editedTransactionsHeader = if (updateSuccessful) {
            val transactionLabel = view?.getQuantityString(R.plurals.transaction_count_label, transactionsSize)
            view?.getResourceString(R.string.transactions_successfully_edited, transactionsSize, transactionLabel ?: "") ?: ""
        } else {
            view?.getResourceString(R.string.transactions_unsuccessfully_edited) ?: ""
        }
        items.add(EditTransactionsResultHeaderItem(
            EditTransactionsResultHeaderItem.ItemData(
                title = editedTransactionsHeader,
                isSuccessFull = updateSuccessful
            )
        ))

        // Result rows go straight after the header, while the pill list is kept aside to attach to
        // every transaction row.
        val updateAttachmentsItems = buildAttachmentItems(result.state)
        items.addAll(updateAttachmentsItems.first)
        val updateAttachmentsInfoItems = updateAttachmentsItems.second

        // Adds one info row per transaction, each given the same updateInfoList instance, so all
        // rows show identical pills.
        result.transactionsAndAccounts.forEach {
            val title = TransactionUtils.getFormattedTitle(it.transaction)
            val amount = it.transaction.toDebitAmount().formatAmountOrDefault()

            items.add(EditTransactionsResultInfoItem(
                info = EditTransactionsResultInfoItem.ItemData(
                    transactionDescription = title,
                    transaction = it.transaction,
                    amount = amount,
                    updateInfoList = updateAttachmentsInfoItems,
                    environmentName = environmentName,
                    showMerchantLogo = showMerchantLogo
                )
            ))
        }

        // The content is set before the banner is shown.
        view?.updateContent(items)

        // A successful batch gets the non-error banner with the done title; a failed one gets the
        // error banner titled with the view's primary button title, falling back to cancel.
        if (updateSuccessful) {
            view?.showBanner(false, view?.getResourceString(R.string.done))
        } else {
            view?.showBanner(true, view?.getPrimaryButtonTitle() ?: view?.getResourceString(R.string.cancel))
        }
    }

    /**
     * Ignores the passed transactions and shows a single failed header with the error banner,
     * using the same title fallback as the failed branch above.
     */
    override fun showTransactions(it: ArrayList<Transaction>) {
        val items = mutableListOf(
            EditTransactionsResultHeaderItem(info = EditTransactionsResultHeaderItem.ItemData(
                title = view?.getResourceString(R.string.transactions_update_failed) ?: "",
                isSuccessFull = false
            ))
        )
        view?.updateContent(items)
        view?.showBanner(true, view?.getPrimaryButtonTitle() ?: view?.getResourceString(R.string.cancel))
    }


    /////////////////////////
    //   Logic
    /////////////////////////

    private fun buildAttachmentItems(state: List<EditTransactionsState>): Pair<MutableList<EditTransactionsResultItem>, MutableList<EditTransactionsResultInfoItem.UpdateInfo>> {
        // Rows and pills from every state are appended in state order, so the screen lists them in
        // the order the states arrive.
        val items = mutableListOf<EditTransactionsResultItem>()
        val infoItems = mutableListOf<EditTransactionsResultInfoItem.UpdateInfo>()

        // Uses the same rule as onTransactionSelected; the helpers add explanatory rows only when
        // this is false, so a fully successful batch shows just the header and the pills.
        val updateSuccessful = state.firstOrNull { !it.isSuccessful } == null

        // File results collapse into at most one row, which is rewritten as later file states
        // arrive.
        var errorItem: EditTransactionsResultItem? = null
        state.forEach {
            // ErrorResult, CancelledResult and RetryResult go to the notes and tax helper,
            // LoadingResult to categories and EmptyResult to transfers; any other type adds
            // nothing here.
            when (it.type) {
                is ScheduleResultType.CancelledResult, is ScheduleResultType.RetryResult, is ScheduleResultType.ErrorResult -> {
                    val updateItems = buildNotesAndTaxItems(updateSuccessful, it)

                    items.addAll(updateItems.first)
                    infoItems.addAll(updateItems.second)
                }
                is ScheduleResultType.LoadingResult -> {
                    val updateCategoryItems = buildCategoryItems(updateSuccessful, it)

                    items.addAll(updateCategoryItems.first)
                    infoItems.addAll(updateCategoryItems.second)
                }
                is ScheduleResultType.EmptyResult -> {
                    val updateCategoryItems = buildTransferItems(updateSuccessful, it)

                    items.addAll(updateCategoryItems.first)
                    infoItems.addAll(updateCategoryItems.second)
                }
                is ScheduleResultType.FileResult -> {
                    // A success is recorded only if no file row exists yet, so a success never
                    // replaces an earlier failure.
                    if (it.isSuccessful && errorItem == null) {
                        val title = view?.getResourceString(R.string.transactions_attachments_update) ?: ""
                        errorItem = EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                            title = title, isSuccessFull = true
                        ))
                    } else if (!it.isSuccessful) {
                        // A second failure switches to the multiple-failure title, while a first
                        // failure, even one that follows a success, uses the single-failure title
                        // with that file's name. States success, fail, fail end with the multiple
                        // title; states success, fail end with the single title naming the second
                        // file.
                        errorItem = if (errorItem?.item?.isSuccessFull == false) {
                            val title = view?.getResourceString(R.string.transactions_attachments_update_failed_multiple) ?: ""
                            EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                                title = title, isSuccessFull = false
                            ))
                        } else {
                            EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                                title = view?.getResourceString(R.string.transactions_attachments_update_failed_single, it.type.fileName) ?: "",
                                isSuccessFull = false
                            ))
                        }
                    }
                }
            }
        }
        // The file row is shown only when the batch failed overall.
        if (errorItem != null && !updateSuccessful) {
            items.add(errorItem!!)
        }

        // update info
        val fileResults = state.filter {
            it.type is ScheduleResultType.FileResult
        }
        // The pills count file states separately from the row above: three file states with two
        // successes give an updated pill for 2 and a failed pill for 1, each with the plural label
        // for its own count.
        val successfulUploads = fileResults.count {
            it.isSuccessful
        }
        val errorUploads = fileResults.size - successfulUploads
        // With no file states, neither pill is added.
        if (successfulUploads > 0) {
            infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
                data = "$successfulUploads ${view?.getQuantityString(R.plurals.attachment_count_label, successfulUploads) ?: ""} updated",
                isSuccessful = true
            ))
        }
        if (errorUploads > 0) {
            infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
                data = "$errorUploads ${view?.getQuantityString(R.plurals.attachment_count_label, errorUploads) ?: ""} failed",
                isSuccessful = false
            ))
        }

        return Pair(items, infoItems)
    }

    /**
     * Adds a row only when the batch failed, titled and flagged by this state's own success; the
     * pill is added in every case.
     */
    private fun buildTransferItems(updateSuccessful: Boolean, it: EditTransactionsState)
            : Pair<MutableList<EditTransactionsResultItem>, MutableList<EditTransactionsResultInfoItem.UpdateInfo>> {

        val items = mutableListOf<EditTransactionsResultItem>()
        val infoItems = mutableListOf<EditTransactionsResultInfoItem.UpdateInfo>()

        if (!updateSuccessful) {
            val categoriesTitle = if (it.isSuccessful) {
                view?.getResourceString(R.string.transactions_transfer_update)
            } else {
                view?.getResourceString(R.string.transactions_transfer_update_failed)
            }
            items.add(EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                title = categoriesTitle ?: "", isSuccessFull = it.isSuccessful
            )))
        }

        val categoriesPillTitle = if (it.isSuccessful) {
            view?.getResourceString(R.string.transactions_transfer_pill_update)
        } else {
            view?.getResourceString(R.string.transactions_transfer_pill_update_failed)
        }
        infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
            data = categoriesPillTitle ?: "", isSuccessful = it.isSuccessful
        ))

        return Pair(items, infoItems)
    }

    /**
     * Has the same shape as buildTransferItems but uses the category strings.
     */
    private fun buildCategoryItems(updateSuccessful: Boolean, it: EditTransactionsState)
            : Pair<MutableList<EditTransactionsResultItem>, MutableList<EditTransactionsResultInfoItem.UpdateInfo>> {

        val items = mutableListOf<EditTransactionsResultItem>()
        val infoItems = mutableListOf<EditTransactionsResultInfoItem.UpdateInfo>()

        if (!updateSuccessful) {
            val categoriesTitle = if (it.isSuccessful) {
                view?.getResourceString(R.string.transactions_category_update)
            } else {
                view?.getResourceString(R.string.transactions_category_update_failed)
            }
            items.add(EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                title = categoriesTitle ?: "", isSuccessFull = it.isSuccessful
            )))
        }

        val categoriesPillTitle = if (it.isSuccessful) {
            view?.getResourceString(R.string.transactions_category_pill_update)
        } else {
            view?.getResourceString(R.string.transactions_category_pill_update_failed)
        }
        infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
            data = categoriesPillTitle ?: "", isSuccessful = it.isSuccessful
        ))

        return Pair(items, infoItems)
    }

    /**
     * ErrorResult yields notes entries only, while CancelledResult and RetryResult yield both
     * notes and tax entries, in that order.
     */
    private fun buildNotesAndTaxItems(
        updateSuccessful: Boolean,
        it: EditTransactionsState
    ): Pair<MutableList<EditTransactionsResultItem>, MutableList<EditTransactionsResultInfoItem.UpdateInfo>> {

        val items = mutableListOf<EditTransactionsResultItem>()
        val infoItems = mutableListOf<EditTransactionsResultInfoItem.UpdateInfo>()

        // Holds for all three types that buildAttachmentItems sends here.
        val isErrorOrCancelledStatus = it.type is ScheduleResultType.CancelledResult
                || it.type is ScheduleResultType.ErrorResult
                || it.type is ScheduleResultType.RetryResult

        if (isErrorOrCancelledStatus) {

            if (!updateSuccessful) {
                val notesTitle = if (it.isSuccessful) {
                    view?.getResourceString(R.string.transactions_notes_update)
                } else {
                    view?.getResourceString(R.string.transactions_notes_update_failed)
                }
                items.add(EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                    title = notesTitle ?: "", isSuccessFull = it.isSuccessful
                )))
            }

            val notesPillTitle = if (it.isSuccessful) {
                view?.getResourceString(R.string.transactions_notes_pill_update)
            } else {
                view?.getResourceString(R.string.transactions_notes_pill_update_failed)
            }
            infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
                data = notesPillTitle ?: "", isSuccessful = it.isSuccessful
            ))
        }

        val isCancelledOrRetryStatus = it.type is ScheduleResultType.CancelledResult
                || it.type is ScheduleResultType.RetryResult

        if (isCancelledOrRetryStatus) {

            // As in the notes block, the row depends on overall failure and the pill does not.
            if (!updateSuccessful) {
                val taxTitle = if (it.isSuccessful) {
                    view?.getResourceString(R.string.transactions_tax_update)
                } else {
                    view?.getResourceString(R.string.transactions_tax_update_failed)
                }
                items.add(EditTransactionsResultItem(info = EditTransactionsResultItem.ItemData(
                    title = taxTitle ?: "", isSuccessFull = it.isSuccessful
                )))
            }

            val taxPillTitle = if (it.isSuccessful) {
                view?.getResourceString(R.string.transactions_tax_pill_update)
            } else {
                view?.getResourceString(R.string.transactions_tax_pill_update_failed)
            }
            infoItems.add(EditTransactionsResultInfoItem.UpdateInfo(
                data = taxPillTitle ?: "", isSuccessful = it.isSuccessful
            ))
        }

        return Pair(items, infoItems)
    }
}
