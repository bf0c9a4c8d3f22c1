/*
 * Walks the user through building a payment schedule for one stored payment template, then saves
 * it back into that template. On attach it fixes "today" and a one-year selectable window, loads
 * the template, and looks up the payee to learn whether it is a BPAY or variable CRN payee. User
 * input arrives through the overridden callbacks: picked dates through onPermissionResult, chosen
 * options through showMessage, and the next action through onNotFullyGivenConfirmed. The integer
 * state field decides how each input is read and which option list is fetched next. Completed
 * paths end in saveSchedule, which persists the template and shows the empty state on success.
 */
package app.payment.template

import app.analytics.screens.AnalyticsEvent
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.payment.AccountActionsView
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.util.DateTimeUtils
import app.util.FormatUtils
import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import com.valrevan.service.api.payment.model.RecipientDto
import io.reactivex.MaybeObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PaymentSchedulePresenter(
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val paymentModel: PaymentModel,
        private val payeeRepository: PayeeRepository,
        private val paymentTemplateId: String,
        private val dateString: String?,
        private val analytics: AnalyticsTracker,
        private val serviceErrorHandler: DefaultErrorHandler,
        private val userRepository: UserRepository
) : LocationServicesPresenter() {

    /**
     * Holds only the latest save subscription, so a new save can dispose the previous one.
     */
    private var subscription: Disposable? = null
    private var scheduleDto: PaymentScheduleDto? = null
    /**
     * A yyyy-MM-dd string set by setupDates; it is compared as a plain string with
     * scheduleDto.nextPaymentDate, so both must use that exact format.
     */
    private var today: String? = null
    /**
     * Maps each frequency key to its display name; showMessage reverses this to turn the picked
     * name back into a key.
     */
    private var frequencies: Map<String, String>? = null
    /**
     * This flag and bpayPayee are set asynchronously by bindRecipient, and stay false until the
     * payee lookup succeeds.
     */
    private var variableCrnPayee = false
    private var bpayPayee = false
    private var fromProductType: String? = null
    private var edit = false
    /**
     * Holds one of the STATE_ constants; every callback branches on it and throws on a state it
     * does not expect.
     */
    private var state = STATE_INITIAL
    private val scheduleTracker = AnalyticsEvent.ScheduleTracker()

    /**
     * When dateString is null or does not parse with the "EEEE dd MMMM yyyy" pattern, the current
     * time is used instead. The view then gets a range from that day to 365 days later.
     */
    private fun setupDates() {
        var calendar: Calendar? = FormatUtils.parseDate(dateString, "EEEE dd MMMM yyyy")
        if (calendar == null) {
            calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        today = dateFormat.format(calendar.time)
        scheduleTracker.setToday(today)
        val minDateInMilliseconds = calendar.timeInMillis

        calendar = DateTimeUtils.addDays(calendar, DAYS_IN_YEAR)
        val maxDateInMilliseconds = calendar.timeInMillis
        view?.showTransferResult(minDateInMilliseconds, maxDateInMilliseconds)
    }

    /**
     * Fetches the saved username, then the payee with that name. Errors and empty results are
     * ignored, so both payee flags keep their previous values.
     */
    private fun bindRecipient(recipientDto: RecipientDto) {
        val payeeId = recipientDto.toPayee?.id
        if (payeeId != null) {
            userRepository.getSavedUsername().flatMapMaybe { option -> payeeRepository.findPayee(payeeId, option.get()) }
                    .observeOn(uiScheduler)
                    .subscribe(object : MaybeObserver<Payee> {
                        override fun onSubscribe(d: Disposable) {
                            addSubscription(d)
                        }

                        override fun onSuccess(payee: Payee) {
                            bpayPayee = payee.isPayeeTypeBpay()
                            variableCrnPayee = payee.isVariableCrnBpayPayee()
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
        }
    }

    /**
     * Returns true only for an edited template whose stored type is "recurring". For a new
     * schedule it is always false, even after showMessage sets the type to "recurring".
     */
    private fun isRecurringSchedule(): Boolean {
        return edit && scheduleDto?.scheduleType?.equals("recurring") ?: false
    }

    /**
     * Loads the template, sets the given schedule on it, and passes it to
     * addOrUpdatePaymentTemplate. Errors are shown as a snackbar message; success shows the empty
     * state.
     */
    private fun saveSchedule(schedule: PaymentScheduleDto?) {
        val observable = paymentModel.getPaymentTemplate(paymentTemplateId)
                .map { dto ->
                    dto.scheduleDto = schedule
                    dto
                }
                .flatMap { paymentTemplateDto ->
                    paymentModel.getPaymentTemplate(paymentTemplateId)
                            .map { cachedDto ->
                                paymentTemplateDto.scheduleDto = schedule
                                paymentTemplateDto
                            }
                }
                .flatMap { paymentModel.addOrUpdatePaymentTemplate(it) }
                .observeOn(uiScheduler)

        val newSubscription = subscribe(observable, analytics, false,
                { throwable ->
                    val message = serviceErrorHandler.getErrorMessage(throwable)
                    view?.showSnackBarMessage(message)
                },
                { view?.showEmptyState() })
        // Disposing the earlier save means only the latest save can report back to the view.
        unSubscribe(subscription)
        subscription = newSubscription
    }

    private fun loadPaymentTemplate() {
        val observable = paymentModel.getPaymentTemplate(paymentTemplateId)
                .observeOn(uiScheduler)

        // This subscription is not kept in the subscription field, so a later save does not cancel
        // it.
        subscribe(observable, analytics, false,
                { throwable ->
                    val message = serviceErrorHandler.getErrorMessage(throwable)
                    view?.showSnackBarMessage(message)
                },
                { dto ->
                    if (!isViewAttached) {
                        // Results that arrive after the view has detached are dropped without
                        // touching any state.
                        return@subscribe
                    }

                    scheduleDto = dto.scheduleDto
                    edit = dto.isEdit
                    fromProductType = dto.fromProductType

                    // The template must carry a recipient; a null recipient throws here.
                    bindRecipient(dto.recipient!!)

                    val calendar: Calendar?
                    val nextPaymentDate = scheduleDto?.nextPaymentDate
                    // A missing start date, or one equal to today, becomes today and is written
                    // back. This lets showMessage later block recurring schedules that start
                    // today.
                    if (nextPaymentDate != null && nextPaymentDate != today) {
                        calendar = FormatUtils.parseDate(scheduleDto?.nextPaymentDate, "yyyy-MM-dd")
                    } else {
                        calendar = FormatUtils.parseDate(today, "yyyy-MM-dd")!!
                        scheduleDto?.nextPaymentDate = FormatUtils.formatCalendar(calendar, "yyyy-MM-dd")
                    }
                    // Assumes the stored next date parses as yyyy-MM-dd; a value that does not
                    // parse throws here.
                    val minDateInMilliseconds = calendar!!.timeInMillis
                    view?.showDuration(minDateInMilliseconds)
                })
    }

    override fun openAppSettings() {
        view?.hideLoading()
    }

    override fun onNotFullyGivenConfirmed() {
        // Handles the next action. Only STATE_INITIAL and STATE_FINAL_DATE_PICKING are accepted;
        // any other state throws.
        when (state) {
            STATE_INITIAL -> {
                state = STATE_SCHEDULE_TYPE_SELECTED

                if (edit) {
                    // when editing, answer with the current schedule type instead of loading the type options
                    showMessage(if (isRecurringSchedule()) RECURRING_OPTION else "")
                } else {
                    // For a new schedule, fetches the schedule-type options on the io scheduler
                    // and delivers them on the ui scheduler for the view to list.
                    val scheduledTypesObs = paymentModel.getScheduledPaymentTypeObservable()
                            .observeOn(uiScheduler)
                            .subscribeOn(ioScheduler)

                    subscribe(scheduledTypesObs, analytics, false, null, null,
                            { scheduledTypes ->
                                if (!isViewAttached) {
                                    return@subscribe
                                }

                                view?.showAccountNames(scheduledTypes)
                            })
                }
            }

            STATE_FINAL_DATE_PICKING -> {
                // Here the final date has been picked, so the tracked event is sent before the
                // schedule is saved.
                analytics.trackEvent(scheduleTracker)
                saveSchedule(scheduleDto)
            }
            else -> throw RuntimeException("state not recognised for click of next -> " + state)
        }
    }

    /**
     * The month is zero-based, as Calendar.set expects. Picks are ignored until the template has
     * loaded a schedule.
     */
    override fun onPermissionResult(year: Int, month: Int, dayOfMonth: Int) {
        if (scheduleDto != null) {
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth, 0, 0)

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val finalDate = dateFormat.format(calendar.time)
            when (state) {
                STATE_INITIAL -> {
                    scheduleDto?.nextPaymentDate = finalDate
                    if (!isRecurringSchedule()) {
                        // Example: when the picked date string equals today the type becomes
                        // "immediate"; any other date gives "deferred". An edited recurring
                        // schedule keeps its type.
                        scheduleDto?.scheduleType = if (finalDate.equals(today)) "immediate" else "deferred"
                    }
                    scheduleTracker.setStartDate(scheduleDto?.nextPaymentDate)
                }
                STATE_FINAL_DATE_PICKING -> {
                    scheduleDto?.lastPaymentDate = finalDate
                    scheduleTracker.setFinalDate(scheduleDto?.lastPaymentDate)
                }
                else -> throw RuntimeException("state not recognised for date change -> " + state)
            }
        }
    }

    /**
     * Receives the text of the option the user chose. Its meaning depends on state: schedule type,
     * then frequency, then end type.
     */
    override fun showMessage(message: String) {
        if (state == STATE_INITIAL || state == STATE_SCHEDULE_TYPE_SELECTED) {
            if (message == RECURRING_OPTION) {
                scheduleTracker.setRecurring("true")
                // Recurring is refused when it starts today or the payee is a variable CRN payee.
                // In both cases a warning is shown and state returns to STATE_INITIAL.
                if (scheduleDto?.nextPaymentDate == today) {
                    view?.let { it.showWarning(it.getResourceString(R.string.payment_schedule_recurring_date_error)) }
                    state = STATE_INITIAL

                } else if (variableCrnPayee) {
                    view?.let { it.showWarning(it.getResourceString(R.string.payment_schedule_variable_crn_recurring_error)) }
                    state = STATE_INITIAL
                } else {
                    state = STATE_FREQUENCY_REQUESTED
                    scheduleDto?.scheduleType = "recurring"

                    val dateString = scheduleDto?.nextPaymentDate
                    // Frequency options depend on the start date, which must be set by this point.
                    val frequencyOptionsObs = paymentModel.getScheduleFrequencyOptions(dateString!!)
                            .observeOn(uiScheduler)
                            .subscribeOn(ioScheduler)

                    subscribe(frequencyOptionsObs, analytics, false, null, null,
                            { map ->
                                if (!isViewAttached) {
                                    return@subscribe
                                }

                                frequencies = map

                                // The display names are shown in the map's iteration order, so the
                                // order of the map decides the order of the list.
                                val frequencyNames = ArrayList(map.values)
                                view?.showAccountNames(frequencyNames)
                            })
                }
            } else {
                // A non-recurring choice clears frequency and end date, then saves immediately.
                scheduleTracker.setRecurring("false")
                scheduleDto?.frequency = null
                scheduleDto?.lastPaymentDate = null
                saveSchedule(scheduleDto)
            }
        } else if (state == STATE_FREQUENCY_REQUESTED) {
            state = STATE_FREQUENCY_SELECTED

            //we pick  frequency from the frequency list
            if (frequencies == null || frequencies!!.isEmpty()) {
                throw RuntimeException("Frequency map should not be empty or null")
            }
            // Finds the first key whose name equals the chosen text. For example, with {"weekly"
            // to "Every week"}, choosing "Every week" sets frequency to "weekly". When no name
            // matches, the check below throws.
            for (key in frequencies!!.keys) {
                if (frequencies!![key] == message) {
                    scheduleDto?.frequency = key
                    break
                }
            }
            if (scheduleDto?.frequency == null) {
                throw RuntimeException("Frequency should not be null")
            }
            scheduleTracker.setFrequency(scheduleDto?.frequency)

            // Which end types are offered depends on whether the source product type is "cash" and
            // whether the payee is BPAY.
            val scheduleEndTypesObs = paymentModel
                    .getScheduleEndTypes("cash" == fromProductType, bpayPayee)
                    .observeOn(uiScheduler)
                    .subscribeOn(ioScheduler)

            subscribe(scheduleEndTypesObs, analytics, false, null, null,
                    { endTypes ->
                        if (!isViewAttached) {
                            return@subscribe
                        }

                        view?.showAccountNames(endTypes)
                    })
        } else if (state == STATE_FREQUENCY_SELECTED) {
            // "No end date" clears the last payment date and saves. Any other end type moves on to
            // picking a final date, which onNotFullyGivenConfirmed then saves.
            if (message == NO_END_DATE_OPTION) {
                //no end date
                scheduleDto?.lastPaymentDate = null
                scheduleTracker.setHasFinalDate("false")
                saveSchedule(scheduleDto)
            } else {
                scheduleTracker.setHasFinalDate("true")
                state = STATE_FINAL_DATE_PICKING

                view?.let {
                    it.showSuccessMessage(it.getResourceString(R.string.payment_schedule_final_payment_date))
                    it.showErrorMessage(it.getResourceString(R.string.btn_done))
                }
            }
        } else {
            throw RuntimeException("state not recognised for option selected-> " + state)
        }
    }

    /**
     * Only state is reset; values already written into scheduleDto stay in place for the next
     * pass.
     */
    override fun onDialogDismissed() {
        state = STATE_INITIAL
    }

    override fun refresh() {
        analytics.trackEvent(AnalyticsEvent.Refresh())
        view?.hideLoading()
    }

    override fun onAttach(view: AccountActionsView) {
        super.onAttach(view)

        analytics.trackScreenView(AnalyticsEvent.ScreenView())
        view.showSuccessMessage(view.getResourceString(R.string.title_activity_add_Schedule))
        // setupDates runs first so that today is set before the template callback compares
        // nextPaymentDate against it.
        setupDates()
        loadPaymentTemplate()
    }

    companion object {
        private val PAYMENT_NOT_FOUND = "Payment not found"

        /**
         * State codes, listed in flow order: start, type chosen, frequencies requested, frequency
         * chosen, final date being picked.
         */
        private val STATE_INITIAL = 100
        private val STATE_SCHEDULE_TYPE_SELECTED = 101
        private val STATE_FREQUENCY_REQUESTED = 102
        private val STATE_FREQUENCY_SELECTED = 103
        private val STATE_FINAL_DATE_PICKING = 104

        /**
         * These option strings must match the displayed option text exactly, because showMessage
         * compares them with ==.
         */
        private val RECURRING_OPTION = "Recurring"
        private val NO_END_DATE_OPTION = "No end date"

        /**
         * Sets the length of the selectable window after today; the addition goes through
         * DateTimeUtils.addDays.
         */
        private val DAYS_IN_YEAR = 365
    }
}
