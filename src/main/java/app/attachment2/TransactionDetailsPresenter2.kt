/*
 * Presents a bulk-edit screen for the repository's pending transactions. It keeps the user's
 * unsaved category, notes, tax-tag, internal-transfer and picked-file edits in fields, turns them
 * into a list of items through rebuildItems, and pushes that list to the attached view. Most user
 * actions update one field, rebuild the items and then call updateAttachmentHeader, which rechecks
 * whether any edit differs from the transactions' current values and shows or hides the header's
 * add button. hideEmptyState turns each difference into one request, zips the requests, reloads
 * through watchAccountTransactions and reports the combined outcome to the view.
 */
package app.attachment2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import au.com.afg.R
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.holder.TaxToggleInformationItem
import au.com.valrevan.payment.view.item.AttachmentItem
import au.com.valrevan.repository.transaction.model.Attachment
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.ui.transaction.view.holder.CategoryEditInformationItem
import au.com.valrevan.ui.transaction.view.holder.EditInformationItem
import au.com.valrevan.ui.transaction.view.holder.HeaderAttachmentItem
import au.com.valrevan.ui.transaction.view.holder.InternalTransferToggleInformationItem
import au.com.valrevan.ui.transaction.view.holder.NotesEditInformationItem
import au.com.valrevan.view.item.ToggleInformationItem
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.common.nullIfEmpty
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import app.reactive.SwallowingObserver
import app.accounts.formatAmountOrDefault
import app.attachment.AttachmentProvider
import errors3.MessageException
import app.budget.category.TransactionUtils
import app.transaction2.TransactionQueryService
import app.transactiondetails.ItemSource
import app.transactiondetails.TransactionView
import app.category.AddAttachmentAction
import app.category.EditCategoryAction
import app.category.EditNotesAction
import app.transaction3.TransactionService2
import app.transaction3.toDebitAmount
import category2.SelectedCategory
import java.math.BigDecimal

/**
 * Edits all transactions returned by getPendingTransactions at once. When the transactions
 * disagree on a value, the shown value falls back to a neutral default, and any value the user
 * sets is applied to every transaction.
 */
class TransactionDetailsPresenter2(
    private val transactionDetailsRepository: TransactionQueryService,
    private val transactionRepository: TransactionService2,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler,
    private val context: Context,
    layoutManager: ItemSource,
    private val maxAttachments: Int,
    private val attachmentRepository: AttachmentProvider
) : AttachmentPresenter<TransactionView>(uiScheduler, analytics, errorHandler, attachmentRepository),
    AttachmentListPresenterContract {

    private var attachments =
        arrayListOf<Attachment>() // Files that have been already saved, i.e. the initial ones
    private var attachmentFiles =
        arrayListOf<ImagePackager.AttachmentFile>() // Files that the user intends to save
    /**
     * Null means the user has not picked a category; hasCategoryChanges then reports no change,
     * and rebuildItems shows the transactions' shared category instead.
     */
    private var selectedCategory: SelectedCategory? = null
    /**
     * Shared note text being edited. onAttach seeds it with the transactions' common note, or null
     * when they differ, and it may end in "#tax" when the tax toggle is on.
     */
    private var notes: String? = null
    /**
     * Null until the tax row is toggled or a note is entered. While null, no tax change is
     * reported and the row shows whether every transaction is already tagged.
     */
    private var tax: Boolean? = null
    /**
     * Null until the internal-transfer row is toggled; while null, no change is reported.
     */
    private var internalTransfer: Boolean? = null
    /**
     * The list last sent to the view. Positions passed to confirmAction, deleteAttachment and
     * onItemSelected index into this list.
     */
    private var currentItems: ArrayList<BaseItem<*, *>> = arrayListOf()
    /**
     * Fixed list from the item source, shown when the attachment header row is tapped.
     */
    private val layoutItems: ArrayList<BaseItem<*, *>> = layoutManager.getItems()
    /**
     * List position of the first picked file, set by rebuildItems. Picked file k sits at
     * attachmentHeaderIndex + k, and the value is -1 until the first rebuild.
     */
    private var attachmentHeaderIndex = -1
    /**
     * Carries the latest has-changes flag. Being a BehaviorSubject, it replays the last value to a
     * new subscriber.
     */
    private val changeListener: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    /**
     * Builds a row for a file not yet uploaded. The id is the full path and the name is its last
     * segment, so "/cache/receipt.jpg" gives "receipt.jpg".
     */
    private fun createAttachmentItem(file: ImagePackager.AttachmentFile): AttachmentItem {
        val path = file.path
        return AttachmentItem(
            attachmentId = path,
            attachmentName = path.split("/").lastOrNull() ?: "",
            accountId = "",
            null,
            thumbnail = file.thumbnail
        ).also { it.showShareMode(false) }
    }


    /**
     * One upload per picked file; a failed upload is reported as a failed state instead of an error.
     */
    private fun createAttachmentObservables(transactions: List<Transaction>): List<Single<ScheduleState>> {
        val pendingChanges = mutableListOf<Single<ScheduleState>>()
        attachmentFiles.forEach {
            val path = it.path
            // Files without a path produce no request and so no result state.
            if (path != null) {
                // The result type carries only the file name, so each file's success or failure
                // can be told apart after the zip.
                val pendingChange =
                    transactionDetailsRepository
                        .findTransactionsByRange(path, it.mimeType)
                        .map<ScheduleState> { updateResult ->
                            ScheduleState.LoadedState(
                                ScheduleResultType.FileResult(path.substringAfterLast("/")),
                                updateResult
                            )
                        }
                        .onErrorResumeNext { error: Throwable ->
                            Single.just(
                                ScheduleState.FailedState(
                                    ScheduleResultType.FileResult(path.substringAfterLast("/")),
                                    error
                                )
                            )
                        }
                        .observeOn(uiScheduler)
                pendingChanges.add(pendingChange)
            }
        }
        return pendingChanges
    }

    /**
     * Returns null when no category is picked or the pick matches the shared category. Otherwise
     * it sends one update for all transaction ids, tagged LoadingResult. A failure becomes
     * FailedState, so it cannot abort the zip in hideEmptyState.
     */
    private fun createCategoryObservable(transactions: List<Transaction>): Single<ScheduleState>? {
        val category = selectedCategory
        val newCategoryDetected =
            hasCategoryChanges(transactions)
        return if (category == null || !newCategoryDetected) {
            null
        } else {
            transactionRepository.updateCategory(
                transactionIds = transactions.map { it.id },
                category = category.category,
                subCategory = category.subCategory
            )
                .map<ScheduleState> { categoryResult ->
                    ScheduleState.LoadedState(
                        ScheduleResultType.LoadingResult,
                        categoryResult
                    )
                }
                .onErrorResumeNext { error: Throwable ->
                    Single.just(
                        ScheduleState.FailedState(
                            ScheduleResultType.LoadingResult,
                            error
                        )
                    )
                }
                .observeOn(uiScheduler)
        }
    }

    /**
     * Returns null unless the toggle differs from the current all-internal state. The request
     * receives the toggle value (false if unset) and is tagged EmptyResult, with errors folded
     * into FailedState.
     */
    private fun createInternalTransferObservable(transactions: List<Transaction>): Single<ScheduleState>? {
        val newInternalTransfer = hasInternalTransferChanges(transactions)
        val transferTo: Boolean = internalTransfer ?: false
        return if (!newInternalTransfer) {
            null
        } else {
            transactionDetailsRepository.fetchTransactions(transferTo)
                .map<ScheduleState> { internalTransferResult ->
                    ScheduleState.LoadedState(
                        ScheduleResultType.EmptyResult,
                        internalTransferResult
                    )
                }
                .onErrorResumeNext { error: Throwable ->
                    Single.just(
                        ScheduleState.FailedState(
                            ScheduleResultType.EmptyResult,
                            error
                        )
                    )
                }
                .observeOn(uiScheduler)
        }
    }

    /**
     * A tax-toggle change takes precedence and sends one request carrying both the note and the
     * tax flag. Otherwise, a change to the note text alone sends a note-only request. When neither
     * changed, it returns null, so at most one notes/tax request is made.
     */
    private fun createNotesTaxObservable(transactions: List<Transaction>): Single<ScheduleState>? {
        val newErrorDetected = hasTaxNoteChanges(transactions)
        val newTransactionDetected = hasTaxRelatedChanges(transactions)
        val itemCanBeCleared = notes != null

        return when {
            newTransactionDetected -> {
                // The tag records whether a shared note exists: RetryResult with a note,
                // CancelledResult when notes is null.
                val type = if (itemCanBeCleared) {
                    ScheduleResultType.RetryResult
                } else {
                    ScheduleResultType.CancelledResult
                }
                transactionDetailsRepository.findFilteredTransactions(
                    notes,
                    tax ?: false
                ).map<ScheduleState> { updateResult ->
                    ScheduleState.LoadedState(type, updateResult)
                }.onErrorResumeNext { error: Throwable ->
                    Single.just(ScheduleState.FailedState(type, error))
                }.observeOn(uiScheduler)
            }
            newErrorDetected -> {
                // A null note is sent as an empty string.
                transactionDetailsRepository.findTransactionsByAccount(notes ?: "")
                    .observeOn(uiScheduler)
                    .map<ScheduleState> { updateResult ->
                        ScheduleState.LoadedState(ScheduleResultType.ErrorResult, updateResult)
                    }.onErrorResumeNext { error: Throwable ->
                        Single.just(
                            ScheduleState.FailedState(
                                ScheduleResultType.ErrorResult,
                                error
                            )
                        )
                    }.observeOn(uiScheduler)
            }
            else -> null
        }
    }

    private fun hasAttachmentChanges() =
        attachmentFiles.isNotEmpty()


    /**
     * The original category is known only when every non-null category string is identical.
     * Otherwise category and subCategory stay null, so any picked category counts as a change.
     */
    private fun hasCategoryChanges(transactions: List<Transaction>): Boolean {
        var category: String? = null
        var subCategory: String? = null
        transactions.mapNotNull { it.categories }.distinct()
            .let {
                if (it.size == 1) {
                    // The first part of the parsed string is compared as the category, and the
                    // second as the subcategory.
                    TransactionUtils.parseCategory(it[0]).let { categories ->
                        category = categories.getOrNull(0)
                        subCategory = categories.getOrNull(1)
                    }
                }
            }
        return selectedCategory?.let {
            category != it.category || subCategory != it.subCategory
        } ?: false
    }

    private fun hasInternalTransferChanges(transactions: List<Transaction>): Boolean {
        // allTransfers is true only when every transaction is flagged. For an empty list, 0 == 0
        // also makes it true.
        val internalTransfers = transactions.map { it.isInternalTransfer }.filter { it }
        val allTransfers = internalTransfers.size == transactions.size
        return internalTransfer?.let { it != allTransfers } ?: false
    }

    /**
     * Compares note text with a trailing "#tax" removed, so a tag-only change is left to
     * hasTaxRelatedChanges. For example, original "Lunch #tax" and current "Lunch" both reduce to
     * "Lunch" and give false.
     */
    private fun hasTaxNoteChanges(transactions: List<Transaction>): Boolean {
        // Transactions without a note are dropped here, so notes "A" and null still yield the
        // common note "A".
        val distinctNotes = transactions.mapNotNull { it.notes?.trim() }.distinct()
        val originalNote = if (distinctNotes.size == 1) distinctNotes.first() else null
        val original = originalNote
            ?.removeSuffix("#tax")
            ?.trim()
            ?.nullIfEmpty()
        val current = notes
            ?.removeSuffix("#tax")
            ?.trim()
            ?.nullIfEmpty()
        return original != current
    }

    /**
     * Same rule as hasInternalTransferChanges: the original is "tagged" only when every
     * transaction has the tax tag, and an unset toggle means no change.
     */
    private fun hasTaxRelatedChanges(transactions: List<Transaction>): Boolean {
        val taxes = transactions.map { TransactionUtils.hasTaxTag(it) }.filter { it }
        val allTaxes = taxes.size == transactions.size
        return tax?.let { it != allTaxes } ?: false
    }

    /**
     * Hands the view every pending id plus the row's current category, so the category editor can
     * be opened for all of them.
     */
    private fun updateCategory(category: String, subCategory: String?) {
        val transactions = transactionDetailsRepository.getPendingTransactions()
        view?.showAccountsWithMessage(
            transactions.map { it.id },
            category,
            subCategory
        )
    }

    private fun updateNotes(notes: String?) {
        val transactions = transactionDetailsRepository.getPendingTransactions()
        view?.showAccounts(transactions.map { it.id }, notes)
    }

    /**
     * Rows are built in a fixed order: category, notes, tax, internal transfer, attachment header,
     * saved attachments, then picked files. deleteAttachment relies on picked files coming last.
     */
    private fun rebuildItems() {
        val newItems = arrayListOf<BaseItem<*, *>>()

        if (selectedCategory != null) {
            createCategoryItem(
                transactionDetailsRepository.getPendingTransactions(),
                selectedCategory?.category ?: "",
                selectedCategory?.subCategory ?: ""
            ).apply {
                showEditMode(true)
                newItems.add(this)
            }
        } else {
            // Without a pick, a single shared category is shown. Mixed or entirely missing
            // categories show "Uncategorised" with no subcategory.
            val categories = transactionDetailsRepository.getPendingTransactions()
                .mapNotNull { it.categories }
                .distinct()

            val category: String?
            val subCategory: String?
            if (categories.size == 1) {
                val parts = TransactionUtils.parseCategory(categories[0])
                category = parts.getOrNull(0)
                subCategory = parts.getOrNull(1) ?: ""
            } else {
                category = "Uncategorised"
                subCategory = null
            }

            // If parsing yields no first part, no category row is added, which shifts every later
            // position down by one.
            if (category != null) {
                createCategoryItem(transactionDetailsRepository.getPendingTransactions(), category, subCategory).apply {
                    showEditMode(true)
                    newItems.add(this)
                }
            }
        }

        // A null notes falls back to the shared note, and a null tax or internalTransfer falls
        // back to the all-transactions state, so rows stay filled before the user edits.
        createNotesItem(transactionDetailsRepository.getPendingTransactions(), notes).apply {
            showEditMode(true)
            newItems.add(this)
        }
        createTaxItem(transactionDetailsRepository.getPendingTransactions(), tax).apply {
            showEditMode(true)
            newItems.add(this)
        }
        createInternalTransferItem(transactionDetailsRepository.getPendingTransactions(), internalTransfer).apply {
            showEditMode(true)
            newItems.add(this)
        }

        newItems.add(HeaderAttachmentItem(HeaderAttachmentItem.ItemData(
            context.getString(R.string.attachment_size_hint_with_size, "5")
        )))

        attachments.forEach { file ->
            createSavedAttachmentItem(file).apply {
                showEditMode(false)
                newItems.add(this)
            }
        }
        // Example: four edit rows, the header and two saved attachments give index 7, so the first
        // picked file is at position 7.
        attachmentHeaderIndex = newItems.size
        attachmentFiles.forEach { file ->
            createAttachmentItem(file).apply {
                showEditMode(true)
                newItems.add(this)
            }
        }
        // Replacing currentItems here keeps later position lookups in step with what the view
        // shows.
        currentItems = newItems
        view?.updateContent(currentItems)
    }

    /**
     * Forwards each change flag to view.setLoading on the UI scheduler. The BehaviorSubject
     * replays the last flag on subscription.
     */
    private fun subscribeToChanges() {
        changeListener.observeOn(uiScheduler)
            .subscribe(analytics) { hasChanges -> view?.setLoading(hasChanges) }
    }

    /**
     * Uses the first two destructuring components of Attachment as the row's id and name. Saved
     * rows are built without a thumbnail.
     */
    private fun createSavedAttachmentItem(attachment: Attachment): AttachmentItem =
        with(attachment) {
            AttachmentItem(
                attachmentId = component1(),
                attachmentName = component2(),
                accountId = "",
                null
            )
        }


    /**
     * The row carries all transaction ids joined by commas, e.g. "t1,t2".
     */
    private fun createCategoryItem(transactions: List<Transaction>, category: String, subCategory: String?): EditInformationItem<*> =
        CategoryEditInformationItem(
            R.string.transaction_details_category,
            category,
            subCategory,
            transactions.joinToString(",") { it.id }
        ).also {
            it.setShowTopDivider(true)
        }

    private fun createInternalTransferItem(transactions: List<Transaction>, internalTransfer: Boolean?): ToggleInformationItem<*> {
        // An unset toggle shows true only if every transaction is already an internal transfer.
        val accountsWithInternalTransfers = internalTransfer
            ?: (transactions.map { it.isInternalTransfer }.filter { it }.size == transactions.size)

        return InternalTransferToggleInformationItem(
            R.string.transaction_details_internal_transfer,
            accountsWithInternalTransfers
        )
    }


    private fun createNotesItem(transactions: List<Transaction>, newNote: String?): EditInformationItem<*> {
        // A note shows only when it is the same on every transaction that has one.
        val note =
            newNote ?: transactions
                .mapNotNull { it.notes }
                .distinct()
                .let { if (it.size == 1) it.first() else null }
        val accounts = transactions.joinToString(",") { it.id }
        return NotesEditInformationItem(
            R.string.transaction_details_notes,
            note,
            accounts
        )
    }

    private fun createTaxItem(transactions: List<Transaction>, newTax: Boolean?): ToggleInformationItem<*> {
        val taxTransaction = newTax
            ?: (transactions.map { TransactionUtils.hasTaxTag(it) }.filter { tax -> tax }.size == transactions.size)
        return TaxToggleInformationItem(
            R.string.transaction_details_tax_related,
            taxTransaction
        )
    }

    ////// Overrides


    override fun showAttachment(attachment: SelectedCategory?) {
        // Items are rebuilt before the header update, because updateAttachmentHeader looks the
        // header row up in currentItems.
        selectedCategory = attachment
        rebuildItems()
        updateAttachmentHeader()
    }

    override fun onAttachmentsRefresh() {
        rebuildItems()
    }

    /**
     * Turns a list position into an index into attachmentFiles. With a header index of 7, position
     * 8 removes attachmentFiles[1], while positions of edit rows, the header or saved files are
     * ignored.
     */
    override fun deleteAttachment(position: Int) {
        val index = position - attachmentHeaderIndex
        if (index < 0 || index >= attachmentFiles.size) return
        attachmentFiles.removeAt(index)
        updateAttachmentHeader()
        rebuildItems()
    }

    override fun onAttach(view: TransactionView) {
        super.onAttach(view)
        // Rows are filled from transaction data at this point, because notes is only seeded below.
        rebuildItems()
        val transactions = transactionDetailsRepository.getPendingTransactions()
        view.showSuccess(transactions.size.toString())
        val totalAmount = if (transactions.isNotEmpty()) {
            // reduce needs at least one element, hence the explicit zero for an empty list. Each
            // transaction contributes its debit amount to the total.
            transactions.map { it.toDebitAmount() }.reduce { acc, amount -> acc.add(amount) }
        } else {
            BigDecimal(0)
        }
        view.showEmailError(totalAmount.formatAmountOrDefault())
        // Seeding notes with the shared note makes hasTaxNoteChanges start out false.
        notes = transactions.mapNotNull { it.notes }.distinct().let { if (it.size == 1) it.first() else null }
        subscribeToChanges()
    }

    public override fun getItems(): List<BaseItem<*, *>> {
        return currentItems
    }

    /**
     * Always returns true. The internal-transfer branch only stores the flag and does not rebuild
     * rows, while the trailing header update refreshes the change flag for either toggle.
     */
    public override fun confirmAction(confirmed: Boolean, position: Int): Boolean {
        return when (val clickedItem = currentItems[position]) {
            is TaxToggleInformationItem -> {
                tax = confirmed
                // The suffix is stripped first so unticking removes it and ticking adds it once:
                // "Lunch #tax" becomes "Lunch", and "Lunch" becomes "Lunch #tax". With no common
                // note, notes stays null and the repository tags each transaction's own note.
                notes = notes?.removeSuffix("#tax")?.trim()
                // Checking contains("#tax") also prevents adding a second tag when "#tax" appears
                // earlier in the note.
                if (confirmed && notes != null && notes.orEmpty().contains("#tax").not()) {
                    notes = notes.orEmpty() + " #tax"
                }
                rebuildItems()
                true
            }
            is InternalTransferToggleInformationItem -> {
                internalTransfer = confirmed
                true
            }
            else -> true
        }.also {
            updateAttachmentHeader()
        }
    }

    /**
     * Each file the repository prepares is appended to attachmentFiles, and the list and header
     * are refreshed once the stream completes. The progress dialog receives the subscription, and
     * the subscription is added to the presenter's composite.
     */
    override fun handleFilePickResult(contentResolver: ContentResolver, data: Intent) {
        if (!isViewAttached) return
        attachmentRepository
            .prepareAttachment(contentResolver, data)
            .toObservable()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ImagePackager.AttachmentFile>(analytics) {
                override fun onComplete() {
                    // The view may have detached while the file was being prepared.
                    if (!isViewAttached) return
                    view?.hideProgressDialog()
                    onAttachmentsRefresh()
                    updateAttachmentHeader()
                }

                override fun onNext(t: ImagePackager.AttachmentFile) {
                    attachmentFiles.add(t)
                    super.onNext(t)
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    view?.hideProgressDialog()
                    // A MessageException routes its own message, or a fixed size message, to
                    // navigateTo. Any other error becomes a toast through the error handler.
                    if (error is MessageException) {
                        view?.navigateTo(error.message ?: "File size exceeds max size")
                    } else {
                        val errorMessage = errorHandler.getErrorMessage(error)
                        view?.showToast(errorMessage)
                    }
                }

                override fun onSubscribe(subscription: Disposable) {
                    view?.showProgressDialog(null, subscription)
                    addToComposite(subscription)
                }
            })
    }

    /**
     * Rows other than notes, category and the attachment header are ignored here.
     */
    override fun onItemSelected(position: Int) {
        if (view == null) return

        // A position beyond the last row throws with a message, e.g. position 9 in a 9-row list.
        if (position > currentItems.size - 1) throw NullPointerException(
            "Position clicked $position can not be > than${currentItems.size - 1}"
        )

        when (val item = currentItems[position]) {
            is NotesEditInformationItem -> {
                updateNotes(item.value)
                analytics.trackEvent(EditNotesAction())
            }
            is CategoryEditInformationItem -> {
                updateCategory(item.category, item.subCategory)
                analytics.trackEvent(EditCategoryAction())
            }
            is HeaderAttachmentItem -> {
                view?.showItems(layoutItems)
                analytics.trackEvent(AddAttachmentAction())
            }
        }
    }

    /**
     * Receives the edited note text. The tax flag is derived from it, so "Dinner #tax" sets tax to
     * true, and a null note sets tax back to null.
     */
    override fun showMessage(message: String?) {
        notes = message?.trim()
        tax = notes?.contains("#tax")
        rebuildItems()
        updateAttachmentHeader()
    }

    override fun hideEmptyState() {
        // One pending request per changed attribute; all of them run together and are reported at once.

        val transactions = transactionDetailsRepository.getPendingTransactions()
        // Requests are added in the order notes/tax, internal transfer, category, then one per
        // picked file.
        val pendingChanges = mutableListOf<Single<ScheduleState>>()

        createNotesTaxObservable(transactions)?.let { pendingChanges.add(it) }
        createInternalTransferObservable(transactions)?.let { pendingChanges.add(it) }
        createCategoryObservable(transactions)?.let { pendingChanges.add(it) }

        pendingChanges.addAll(createAttachmentObservables(transactions))

        view?.showLoading()
        // Each source already turns its own errors into FailedState, so every request yields one
        // state. A state counts as successful only when it is a LoadedState.
        Single.zip(pendingChanges) { results ->
            results.mapNotNull { it as? ScheduleState }
                .map { scheduleState ->
                    EditTransactionsState(
                        type = scheduleState.type,
                        successful = scheduleState is ScheduleState.LoadedState
                    )
                }
        }
            .flatMap { states ->
                transactionDetailsRepository.watchAccountTransactions()
                    .map {
                        EditTransactionsResultWithTransactionsAndAccounts(
                            transactionsAndAccounts = it,
                            state = states
                        )
                    }
            }
            .observeOn(uiScheduler)
            .doFinally { view?.hideLoading() }
            .subscribe(
                analytics,
                onError = { error ->
                    val transactions = transactionDetailsRepository.getPendingTransactions()
                    view?.showTransactions(transactions)
                }
            ) { resultNotes: EditTransactionsResultWithTransactionsAndAccounts ->
                if (resultNotes.state.any { it.isSuccessful }) {
                    view?.showProfile(resultNotes)
                } else {
                    val transactions = transactionDetailsRepository.getPendingTransactions()
                    view?.showTransactions(transactions)
                }
            }
    }

    /**
     * Publishes whether any edit differs from the transactions. The header's add button is hidden
     * once the picked files reach maxAttachments and shown again below it; files that were already
     * saved are not counted.
     */
    private fun updateAttachmentHeader() {
        val allTransactions = transactionDetailsRepository.getPendingTransactions()
        val hasChanges =
            hasTaxNoteChanges(allTransactions) ||
            hasTaxRelatedChanges(allTransactions) ||
            hasInternalTransferChanges(allTransactions) ||
            hasCategoryChanges(allTransactions) ||
            hasAttachmentChanges()
        changeListener.onNext(hasChanges)
        // The header's visibility flag is read from currentItems, which this method does not
        // modify.
        val data = (currentItems.firstOrNull { it is HeaderAttachmentItem }?.item as? HeaderAttachmentItem.ItemData)
        if (data?.isAddButtonVisible == true) {
            // With maxAttachments 3 and three picked files, a visible button is hidden.
            if (attachmentFiles.size >= maxAttachments) {
                // Only the header row is replaced with a copy carrying the new flag. All other
                // rows are passed through unchanged to the view.
                val updatedItems = currentItems.map {
                    if (it is HeaderAttachmentItem) {
                        HeaderAttachmentItem(
                            it.item.copy(isAddButtonVisible = false)
                        )
                    } else {
                        it
                    }
                }
                view?.updateContent(updatedItems)
            }
        } else {
            // Once a file is deleted and the count drops below the limit, the button is shown
            // again.
            if (attachmentFiles.size < maxAttachments) {
                val updatedItems = currentItems.map {
                    if (it is HeaderAttachmentItem) {
                        HeaderAttachmentItem(
                            it.item.copy(isAddButtonVisible = true)
                        )
                    } else {
                        it
                    }
                }

                view?.updateContent(updatedItems)
            }
        }
    }
}
