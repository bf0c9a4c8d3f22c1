/*
 * Drives a report-options form: it holds the whole form as one ReportData value in a
 * BehaviorSubject, and every user callback writes a modified copy back into it. Attaching a view
 * starts four subscriptions that render the form as list items, fetch a transaction count, offer
 * address suggestions and hide suggestions when the address field loses focus. Field focus events
 * flow through a second subject that pairs with the form's address text to decide when to search.
 * The next button validates the form state, picks a report request by report type and shows
 * progress, then either the resulting file path or a user-friendly error.
 */
package report.options.presenter

import android.view.View
import android.widget.EditText
import app.common.AppException
import app.presenter.view.AddressSearchView
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.reports.items.ReportData
import app.reports.items.ReportItemBuilder
import app.time.TimeSource
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.ui.GenerateReportScreen
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.reports.view.item.AddressInputImpactItem
import au.com.valrevan.reports.view.item.GenerateReportKeyValueItem
import au.com.valrevan.reports.view.item.NameInputImpactItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.profile.model.AddressSuggestion
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.time.model.DateRange
import au.com.valrevan.repository.time.model.year
import au.com.valrevan.repository.time.model.minus
import au.com.valrevan.search.model.SearchModel
import app.util.clearTime
import app.util.copyCalendar
import app.util.createCalendar
import app.util.FormatUtils.formatCalendar
import app.util.formatCalendarKey
import com.valrevan.service.api.makeUserFriendly
import com.valrevan.service.api.exception.ValidationMacServiceThrowable
import com.valrevan.service.api.transaction.model.OffsetPagination
import files.FileEntry
import listindex.isIndexOutOfBounds
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import reports.ReportService
import reports.ReportType
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * The report type id picks the date options, whether transaction counts are fetched and which
 * report call the next button makes; ids 1 to 4 are handled, and any other id fails with "Not
 * supported yet".
 */
class ReportOptionsPresenter(
    private val reportsRepository: ReportService,
    private val searchAddressModel: SearchAddressRepository,
    private val kronosRepository: TimeSource,
    private val searchModel: SearchModel,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val layoutManager: ReportItemBuilder,
    private val account: Account?,
    private val reportType: ReportType,
    private val errorHandler: DefaultErrorHandler
) : FormPresenter() {
    /**
     * Rendered rows that index-based callbacks look up by position; it is passed to the differ
     * with each newly built item list.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    private val itemBinder = ItemDiffer()
    /**
     * Latest focus event from the name or address field; it has no initial value, so the
     * suggestion pipeline emits nothing until a field first reports focus.
     */
    private val inputSubject = BehaviorSubject.create<FieldFocus>()
    /**
     * Single source of form state; every change goes through onNext with a copy, and
     * requireValue() is safe because it is created with a default.
     */
    private val dataForm: BehaviorSubject<ReportData>

    companion object {}

    init {
        analytics.trackScreenView(GenerateReportScreen(reportType.id))
        val currentFinancialYear = kronosRepository.getCurrentFinancialYear()

        // Report type 1 gets three options, including a custom range; every other type gets eight
        // financial years, from the current one back to seven years ago, labelled as in "Financial
        // year " plus the range's year.
        val map = when (reportType.id) {
            1L -> buildDateRangeOptions()
            else -> linkedMapOf(
                "Current financial year" to currentFinancialYear,
                "Last financial year" to currentFinancialYear.minus(1),
                currentFinancialYear.minus(2).let { "Financial year " + it.year to it },
                currentFinancialYear.minus(3).let { "Financial year " + it.year to it },
                currentFinancialYear.minus(4).let { "Financial year " + it.year to it },
                currentFinancialYear.minus(5).let { "Financial year " + it.year to it },
                currentFinancialYear.minus(6).let { "Financial year " + it.year to it },
                currentFinancialYear.minus(7).let { "Financial year " + it.year to it }
            )
        }

        // The default range is last financial year, which appears in both option maps, so the
        // initial range can be found again by value when the report is requested.
        val defaultReportData: ReportData = ReportData(
            account = account?.let { listOf(it) } ?: emptyList(),
            dateRange = currentFinancialYear.minus(1),
            mapFinancialYear = map,
            maxTransaction = 100
        )
        dataForm = BehaviorSubject.createDefault(defaultReportData)
    }

    private fun observeValidInput() {
        inputSubject
            .filter {
                // Fires only when a field flagged for search loses focus, so leaving the address
                // field hides any open suggestions.
                it.requiresSearch && !it.hasFocus
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<FieldFocus>(analytics) {
                override fun onNext(t: FieldFocus) {
                    view?.showNoResults()
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    private fun observeTransactionCount() {
        // Only report type 4 needs a count of matching transactions; for other types this
        // subscription is never made.
        if (reportType.id == 4L) {
            dataForm
                .distinctUntilChanged { reportData ->
                    reportData.account.map {
                        val encryptedIdAccount = it.id
                        val formatedStartDate =
                            formatCalendarKey(reportData.dateRange.start)
                        encryptedIdAccount + formatedStartDate
                    }.toList()
                }
                .flatMap {
                    if (it.account.isEmpty())
                        // No accounts gives a count of 0 without calling the search.
                        Observable.just(0)
                    else
                        searchModel
                            .search(
                                "#tax", OffsetPagination(
                                    dataForm.requireValue().maxTransaction
                                ),
                                formatCalendar(it.dateRange.start, "yyyy-MM-dd"),
                                formatCalendar(it.dateRange.end, "yyyy-MM-dd"),
                                it.account
                            )
                            .map {
                                it.transactionList.size
                            }
                            .onErrorReturn { -1 }
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Int>(analytics) {
                    override fun onNext(o: Int) {
                        // Reads the latest form value rather than the emitted one, so edits made
                        // during the search are kept.
                        val newData = dataForm.requireValue().copy(
                            transactionAvailableCount = o,
                            transactionAvailableCountRequested = 100
                        )
                        dataForm.onNext(newData)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }
                })
        }
    }

    /**
     * Default custom range comes from the time source; onTimeSelected passes its own range so the
     * "Custom date" entry always equals the selected range.
     */
    private fun buildDateRangeOptions(range: DateRange = kronosRepository.gePastYearToNow()) : LinkedHashMap<String, DateRange> {
        val currentFinancialYear = kronosRepository.getCurrentFinancialYear()
        val currentCalendarYear = kronosRepository.getCurrentCalendarYear()
        return linkedMapOf(
            "Last financial year" to currentFinancialYear.minus(1),
            "Last calendar year" to currentCalendarYear.minus(1),
            "Custom date" to range
        )
    }

    private fun observeReportItems() {
        // Every form change rebuilds the full item list and hands it to the differ with the view's
        // smoother.
        dataForm.map { layoutManager.buildItems(it) }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }

                override fun onNext(t: List<BaseItem<*, *>>) {
                    super.onNext(t)
                    view?.let {
                        itemBinder.applyDiff(items, t, it.smootherImpl)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    analytics?.logException(e)
                }
            })
    }

    private fun observeAddressSuggestions() {
        // combineLatest re-evaluates whenever the address text or the focus changes, and
        // switchMapSingle drops a pending lookup once a newer pair arrives.
        io.reactivex.rxkotlin.Observables
            .combineLatest(
                dataForm.map { it.address ?: "" },
                inputSubject
            ) { address, focus -> address to focus }
            .switchMapSingle { (address, focus) ->
                if (address.length > 0 && address.length > 2 && focus.requiresSearch && focus.hasFocus)
                    searchAddressModel.getAddressSuggestions(address)
                        .onErrorReturn { emptyList<AddressSuggestion>() }
                        .map { it to focus }
                else
                    Single.just(emptyList<AddressSuggestion>() to focus)
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Pair<List<AddressSuggestion>, FieldFocus>>() {
                override fun onNext(t: Pair<List<AddressSuggestion>, FieldFocus>) {
                    val (addresses, focus) = t
                    if (addresses.isEmpty())
                        view?.showNoResults()
                    else
                        view?.showSuggestions(addresses, focus.container)
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    override fun onAccountsLoaded(accountList: List<Account>) {
        // For report type 4 a new account list changes the count key, so the transaction count is
        // fetched again.
        dataForm.onNext(dataForm.requireValue().copy(account = accountList))
    }

    override fun onAddressSelected(addressSuggestion: AddressSuggestion) {
        // Uses the field of the latest focus event, so the address field must have reported focus
        // before a suggestion is picked.
        view?.clearFocus(inputSubject.requireValue().edt)
        view?.hideKeyboard(inputSubject.requireValue().edt)
        dataForm.onNext(dataForm.requireValue().copy(address = addressSuggestion.label))
        view?.showNoResults()
    }

    override fun onTimeSelected(selectedDate: Long, isStartDate: Boolean) {

        val newDate = kronosRepository.toCalendar(selectedDate)
        val oldData = dataForm.requireValue()
        // Only the chosen end of the range changes; the other end keeps its old value.
        val newRange = when (isStartDate) {
            true -> {
                oldData.dateRange.copy(
                    start = newDate
                )
            }
            false -> {
                oldData.dateRange.copy(
                    end = newDate
                )
            }
        }
        val newData = oldData.copy(
            dateRange = newRange,
            mapFinancialYear = buildDateRangeOptions(newRange)
        )
        dataForm.onNext(newData)
    }

    /**
     * Keyboard, focus and suggestions are cleared before the request so the progress dialog is not
     * obscured.
     */
    override fun onNextClicked() {
        view?.hideKeyboard()
        view?.clearFocus()
        view?.showNoResults()
        val data = dataForm.requireValue()
        val observable: Observable<FileEntry> =
            when (reportType.id) {
                4L -> {
                    val encryptedAccountIds =
                        data.account.map { it.id }
                    // Tax reports use the account ids and the selected range; the interest and
                    // balance reports below take only the account ids.
                    reportsRepository.getTaxReport(
                        encryptedAccountIds,
                        data.dateRange
                    )
                }
                3L -> {
                    val encryptedAccountIds =
                        data.account.map { it.id }
                    reportsRepository.getInterestReport(encryptedAccountIds)
                }
                2L -> {
                    val encryptedAccountIds =
                        data.account.map { it.id }
                    reportsRepository.getBalanceReport(encryptedAccountIds)
                }
                1L -> {
                    // This report uses only the first selected account. With none in the list it
                    // reports a validation error.
                    val encryptedId =
                        data.account.getOrNull(0)?.encryptedId
                    if (encryptedId != null) {
                        val fromDate = data.dateRange.start
                        val toDate = data.dateRange.end
                        // Checks run in a fixed order and the first failure wins; for example 1
                        // July to 1 July fails as equal dates before the address length or span is
                        // checked.
                        fromDate.clearTime()
                        toDate.clearTime()
                        if (fromDate == toDate)
                            Observable.error(
                                ValidationMacServiceThrowable(
                                    "'From' date can not be the same as" +
                                            " 'to' date"
                                )
                            )
                        else if (fromDate > toDate) {
                            Observable.error(
                                ValidationMacServiceThrowable(
                                    "'From' date can not be " +
                                            "greater than 'to' date"
                                )
                            )
                        } else if (data.address?.length ?: 0 > 256) {
                            Observable.error(
                                ValidationMacServiceThrowable(
                                    "A maximum of 256 characters are allowed " +
                                            "for the recipient\'s address"
                                )
                            )
                        // 1095 days in milliseconds
                        } else if (toDate.timeInMillis - fromDate.timeInMillis > 94608000000L) {
                            Observable.error(
                                ValidationMacServiceThrowable(
                                    "'From' date must be within the past 36 months"
                                )
                            )
                        } else {
                            val name = data.name
                            val address = data.address
                            // Takes the first label whose range equals the selected one, so a
                            // custom range equal to last financial year is sent as "Last financial
                            // year"; first throws if no entry matches.
                            val financialYear = data.mapFinancialYear.toList().first {
                                it.second == data.dateRange
                            }.first
                            reportsRepository.getAuditReport(
                                encryptedId,
                                name,
                                address,
                                fromDate,
                                toDate,
                                financialYear
                            )
                        }
                    } else if (data.account.isEmpty()) {
                        Observable.error(
                            ValidationMacServiceThrowable(
                                "Please select an account"
                            )
                        )
                    } else {
                        // Accounts exist but the first one has no encrypted id, so the error names
                        // that account's id instead.
                        Observable.error(AppException("Encrypted id not available for account" +
                                " " + data.account[0].id))
                    }

                }
                else -> Observable.error(AppException("Not supported yet"))
            }


        // Validation failures arrive as Observable.error, so they reach the same onError path as
        // failed requests and are shown as friendly messages.
        observable
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<FileEntry>(analytics) {
                // Holds the last emitted file until completion; results that arrive while the view
                // is detached are dropped.
                private var fileEntry: FileEntry? = null
                override fun onNext(result: FileEntry) {
                    if (!isViewAttached) {
                        return
                    }
                    this.fileEntry = result
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                    // The progress dialog receives the subscription's disposable together with the
                    // request.
                    view?.showProgressDialog(null, d)
                }

                override fun onComplete() {
                    view?.hideProgressDialog()
                    // On completion the folder and file name are joined as "folder/file" and
                    // passed to the view with the PDF MIME type.
                    view?.let { view ->
                        fileEntry!!.let { entry ->
                            view.showFieldError(
                                entry.folderName + "/" + entry
                                    .fileName, "application/pdf"
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideProgressDialog()
                    // The error is turned into user-facing text through the error handler before
                    // it is shown.
                    view?.showTitle(e.makeUserFriendly(errorHandler))
                }
            })
    }

    override fun onDateSelected(range: Int) {
        // Opens the picker for the start date with its current value, the flag true, and yesterday
        // at midnight as the last argument.
        view?.showAddressDetails(dataForm.requireValue().dateRange.start.timeInMillis, true,
            createCalendar().copyCalendar {
                add(Calendar.DAY_OF_YEAR, -1)
                clearTime()
            }.timeInMillis)
    }

    override fun onOptionSelected(range: Int) {
        // Same picker for the end date, with the flag false so onTimeSelected updates the end.
        view?.showAddressDetails(dataForm.requireValue().dateRange.end.timeInMillis, false,
            createCalendar().copyCalendar {
                add(Calendar.DAY_OF_YEAR, -1)
                clearTime()
            }.timeInMillis)
    }

    override fun onItemRemoved(position: Int) {
        if (!isViewAttached)
            return

        if (items.isIndexOutOfBounds(position))
            return

        // The position must be in range and not negative, and position minus one must be below the
        // list size, before the item is looked up.
        val adapterPosition = position - 1
        if (position < 0 || adapterPosition >= items.size)
            return

        val item = items[position]
        // Only the key-value row opens the account picker, seeded with the current accounts and
        // filtered by the report type.
        if (item is GenerateReportKeyValueItem) {
            view?.showAccountPicker(dataForm.requireValue().account, reportType.accountFilter::invoke
            )
        }
    }

    override fun onTextChanged(index: Int, value: String) {
        val data = dataForm.requireValue()
        // The value is an option label; getValue throws if the label is not a key of the current
        // option map.
        val range = data.mapFinancialYear.getValue(value)
        dataForm.onNext(
            data.copy(
                dateRange = range
            )
        )
    }

    override fun onFocusChanged(
        index: Int,
        txt: EditText,
        container: View,
        hasFocus: Boolean
    ) {
        if (!isViewAttached)
            return

        if (items.isIndexOutOfBounds(index))
            return

        val item = items[index]
        // Only the name and address rows produce focus events; the last argument is true only for
        // the address row, which marks it for suggestions.
        val focus = when (item) {
            is NameInputImpactItem -> FieldFocus(txt, container, hasFocus, false)
            is AddressInputImpactItem ->
                FieldFocus(txt, container, hasFocus, true)
            else -> null
        }
        focus?.let { inputSubject.onNext(it) }
    }

    override fun onCancelClicked() {
        view?.hideLoading()
    }

    override fun onValueEdited(index: Int, value: String?) {
        if (!isViewAttached)
            return

        if (items.isIndexOutOfBounds(index))
            return

        val item = items[index]
        // Edits to rows other than name or address are ignored; an address edit also feeds the
        // suggestion pipeline through the form state.
        val newData = when (item) {
            is NameInputImpactItem -> dataForm.requireValue().copy(name = value)
            is AddressInputImpactItem -> dataForm.requireValue().copy(address = value)
            else -> null
        }
        newData?.let { dataForm.onNext(it) }
    }

    override fun onDetach() {
        // Both indicators are hidden before super.onDetach runs.
        view?.hideLoading()
        view?.hideProgressDialog()
        super.onDetach()
    }

    override fun onAttach(view: AddressSearchView) {
        super.onAttach(view)
        // Subscriptions start after the header is shown; the form subject replays its current
        // value, so items render as soon as the first one subscribes.
        view.showCounts(reportType.name, reportType.description)
        observeReportItems()
        observeTransactionCount()
        observeAddressSuggestions()
        observeValidInput()
    }
}
