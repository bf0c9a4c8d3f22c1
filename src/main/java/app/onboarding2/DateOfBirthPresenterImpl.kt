/*
 * Runs the date-of-birth step of recovery, keeping day, month and year in the injected MacData
 * subject rather than in the view. onAttach fills the fields from the stored value, then starts
 * three pipelines on uiScheduler. In the first, typed input is combined and written into the
 * subject; in the second, each subject emission drives advanceFocus; in the third, each validity
 * emission pads a one-digit day or month. Because these pipelines both write and read the subject,
 * a keystroke comes back through advanceFocus. onTertiaryAction validates the stored parts.
 */
package app.onboarding2

import accountrecovery.RecoverMacEnterDobScreen
import analytics.AnalyticsTracker
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import au.com.valrevan.recover.model.MacData
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import reactive.subject.BehaviorSubject
import recover.view.AmountEntryView

class DateOfBirthPresenterImpl(
    private val analytics: AnalyticsTracker,
    private val data: BehaviorSubject<MacData>,
    private val uiScheduler: Scheduler
) : ForgottenSupportPresenter() {

    init {
        analytics.trackScreenView(RecoverMacEnterDobScreen())
    }

    /*
     * Shows the stored date of birth in the input fields
     */
    private fun showDateFields(data: MacData) {
        // Null parts become empty strings, so the view always receives three non-null values.
        val dobDay = data.dobDay ?: ""
        view?.showDetails(
            dobDay,
            data.dobMonth ?: "",
            data.dobYear ?: ""
        )
    }

    /**
     * Receives the stored parts after every subject emission. Which branch runs depends on
     * canSubmit. Each branch acts only when the day or month is exactly two characters and the
     * view reports 2, and then passes the next part's length to the view. The year is used only
     * for its length.
     */
    private fun advanceFocus(day: String, month: String, year: String) {
        view?.apply {
            if (canSubmit()) {
                if (day.length == 2 && getSelectedIndex() == 2) {
                    onReset()
                    setTitleRes(month.length)
                }
            } else {
                if (isInputValid()) {
                    if (month.length == 2 && getMaxCount() == 2) {
                        onEdit()
                        setMaxLength(year.length)
                    }
                }
            }
        }
    }

    private fun observeDateOfBirth() {
        /*
         * Store the Day and Month and Year as the user types
         */
        view?.apply {
            // combineLatest emits nothing until each of the three streams has emitted once, then
            // emits again on every change. The streams are taken by position as day, month and
            // year.
            Observable.combineLatest(
                getDateInput(),
                getAmountInput(),
                getErrorStream(),
                Function3<String, String, String, DateOfBirth> { day, month, year ->
                    DateOfBirth(
                        day,
                        month,
                        year
                    )
                }
            )
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<DateOfBirth>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }

                override fun onNext(dob: DateOfBirth) {
                    // Empty text is stored as null, so day "" with month "07" gives dobDay null
                    // and dobMonth "07".
                    data.changedTo {
                        copy(
                            dobDay = dob.day.takeIf { it.isNotEmpty() },
                            dobMonth = dob.month.takeIf { it.isNotEmpty() },
                            dobYear = dob.year.takeIf { it.isNotEmpty() }
                        )
                    }
                }
            })
        }
    }

    /**
     * Every MacData emission, including those written by observeDateOfBirth and bindPadding, is
     * reduced to three strings, with null as empty, and passed to advanceFocus.
     */
    private fun observeMacData() {
        /*
         * Move on to the next field once the current one is complete
         */
        data.observeOn(uiScheduler)
        .subscribe(object : SwallowingObserver<MacData>(analytics) {

            override fun onSubscribe(d: Disposable) {
                addToComposite(d)
            }

            override fun onNext(data: MacData) {
                advanceFocus(
                    data.dobDay ?: "", data.dobMonth ?: "", data.dobYear ?: ""
                )
            }
        })
    }

    /*
     * Pads a single digit day or month with a leading zero
     */
    private fun bindPadding() {
        view?.apply {
            getValidityStream().observeOn(uiScheduler)
                ?.subscribe(object : SwallowingObserver<Boolean>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(t: Boolean) {
                        // current is read once, so both checks see the values from before either
                        // pad is written. Day "5" and month "3" become "05" and "03", and the
                        // fields are redrawn after each.
                        val current = data.requireValue()
                        val dobDay = current.dobDay ?: ""
                        if (dobDay.length == 1) {
                            data.changedTo { copy(dobDay = "0$dobDay") }
                            showDateFields(data.requireValue())
                        }
                        val dobMonth = current.dobMonth ?: ""
                        if (dobMonth.length == 1) {
                            data.changedTo { copy(dobMonth = "0$dobMonth") }
                            showDateFields(data.requireValue())
                        }
                    }
                })
        }
    }

    override fun onPrimaryAction() {
        view?.apply {
            onCancelEdit()
            // Uses the stored day's length, which is 0 when no day is stored or the subject holds
            // no value.
            setSelectedIndex((data.value?.dobDay ?: "").length)
        }
    }

    override fun onSecondaryAction() {
        view?.apply {
            onReset()
            // Same pattern as onPrimaryAction, using the stored month's length.
            setTitleRes((data.value?.dobMonth ?: "").length)
        }
    }

    override fun onTertiaryAction() {
        val macData = data.requireValue()
        val dobDay = macData.dobDay
        val dobMonth = macData.dobMonth
        val dobYear = macData.dobYear
        // Checks run in the order day, month, year, and the first failure wins, so day "32" with
        // an empty month reports an invalid day. Parts are parsed as integers, so "05" passes; a
        // year outside 1900..9999, such as "1899", fails.
        val errorMessage = when {
            dobDay.isNullOrEmpty() -> "Please enter your date of birth"
            dobDay?.toIntOrNull()?.let { it in 1..31 } != true -> "Please enter a valid day"
            dobMonth.isNullOrEmpty() -> "Please enter your date of birth"
            dobMonth?.toIntOrNull()?.let { it in 1..12 } != true -> "Please enter a valid month"
            dobYear.isNullOrEmpty() -> "Please enter your date of birth"
            dobYear?.toIntOrNull()?.let { it in 1900..9999 } != true -> "Please enter a valid year"
            else -> null
        }

        if (errorMessage != null) {
            view?.showWarning(
                errorMessage
            )
        } else {
            // The subject is updated only when every check passes; a failure changes nothing and
            // only shows the warning.
            data.onNext(macData.copy(
                hasValidatedDob = true
            ))
        }
    }

    override fun onAttach(view: AmountEntryView) {
        super.onAttach(view)
        view.apply {
            onCancelEdit()
            onConfirm()

            // Fields are filled from the stored value before the pipelines subscribe, so returning
            // to this step shows what was entered earlier.
            showDateFields(data.requireValue())

            observeDateOfBirth()
            observeMacData()

            bindPadding()
        }
    }

    data class DateOfBirth(
        val day: String,
        val month: String,
        val year: String
    )

    companion object
}
