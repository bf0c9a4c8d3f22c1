/*
 * Validates and saves a new funds transfer payee and looks up BSB details for it. Saving first
 * runs three client-side checks and posts every failure together as (field, style, message)
 * triples; only when none fail is the repository called. Each caller flag picks whether a failure
 * is shown as text or as a shake. BSB lookup and the saved payee are each posted through their own
 * LiveData as Resource states.
 */
package app.directdebit

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.payments.PayeeRepository
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payment.model.Payee
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PayeeFormViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val payeeRepository: PayeeRepository
) : RxViewModel() {

    enum class FormField {
        ACCOUNT_BSB,
        ACCOUNT_NUMBER,
        ACCOUNT_NAME
    }

    /**
     * Picked per field from the caller's shake flag.
     */
    enum class ErrorStyle {
        TEXT_ERROR,
        SHAKE_ERR
    }

    // Error posted for an invalid bsb before contacting the repository
    object InvalidBsbException : Throwable()

    private val _bsb = MutableLiveData<Resource<Bsb>>()
    val bsbLiveData: LiveData<Resource<Bsb>>
        get() = _bsb

    private val _payee = MutableLiveData<Resource<Payee>>()
    val payeeLiveData: LiveData<Resource<Payee>>
        get() = _payee

    /**
     * Posted only when at least one check fails; the list order is BSB, account number, account
     * name.
     */
    private val _errors = MutableLiveData<List<Triple<FormField, ErrorStyle, String>>>()
    val errorsLiveData: LiveData<List<Triple<FormField, ErrorStyle, String>>>
        get() = _errors

    // client side validation, no error returned means valid field
    private fun validateAccountName(
        accountName: String,
        shake: Boolean
    ): Triple<FormField, ErrorStyle, String>? {
        val style = if (shake) ErrorStyle.SHAKE_ERR else ErrorStyle.TEXT_ERROR
        if (accountName.isEmpty())
            return Triple(FormField.ACCOUNT_NAME, style, "Enter an account name")
        return null
    }

    // client side validation, no error returned means valid field
    private fun validateAccountNumber(
        accountNumber: String,
        shake: Boolean
    ): Triple<FormField, ErrorStyle, String>? {
        val style = if (shake) ErrorStyle.SHAKE_ERR else ErrorStyle.TEXT_ERROR
        return when {
            // The empty check must come first because all on an empty string returns true and
            // would otherwise report the all-zeros message.
            accountNumber.isEmpty() -> {
                Triple(FormField.ACCOUNT_NUMBER, style, "Enter an account number")
            }
            accountNumber.length < 3 -> {
                Triple(
                    FormField.ACCOUNT_NUMBER,
                    style,
                    "The account number should have a minimum of 3 digits."
                )
            }
            // An account number such as "000" passes the length check but lands here; "12" fails
            // earlier with the minimum-length message.
            accountNumber.all { it == '0' } -> {
                Triple(
                    FormField.ACCOUNT_NUMBER,
                    style,
                    "Valid account number of up to 9 digits is required."
                )
            }
            else -> null
        }
    }

    // client side validation, no error returned means valid field
    private fun validateBsb(
        bsbInput: String,
        shake: Boolean,
        invalidBsbMessage: Boolean
    ): Triple<FormField, ErrorStyle, String>? {
        // The typed input is validated, as that is the value that gets saved.
        val bsb = bsbInput
        val style = if (shake) ErrorStyle.SHAKE_ERR else ErrorStyle.TEXT_ERROR
        return when {
            bsb.isEmpty() -> Triple(FormField.ACCOUNT_BSB, style, "Enter a BSB")
            // Only the length is checked, so any six characters pass here; invalidBsbMessage picks
            // the shorter text.
            bsb.length != 6 -> Triple(
                FormField.ACCOUNT_BSB,
                style,
                if (invalidBsbMessage) "Invalid BSB" else "The BSB you have entered is not valid."
            )
            else -> null
        }
    }

    // Look up the bsb and post the result
    fun lookupBsb(bsb: String) {
        // Uses the same six-character rule as validateBsb, so an input that would fail validation
        // never reaches the repository.
        if (bsb.length != 6) {
            // Fail early for an invalid bsb before contacting the repository
            _bsb.value = Resource.error(InvalidBsbException)
            return
        }

        val observable = payeeRepository
            .getBsb(bsb)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())

        observable.subscribeObservable(
            analytics,
            onError = { _bsb.value = Resource.error(it) },
            onNext = { _bsb.value = Resource.success(it) }
        )
    }

    fun saveFundsTransferPayee(
        bsbInput: String,
        accountNumber: String,
        accountName: String,
        shakeAccountNumber: Boolean,
        shakeAccountName: Boolean,
        shakeBsb: Boolean,
        invalidBsbMessage: Boolean = false
    ) {

        // client side validation
        val errors = mutableListOf<Triple<FormField, ErrorStyle, String>>()
        // All three checks run even after one fails, so every invalid field is reported in one
        // posting.
        validateBsb(bsbInput, shakeBsb, invalidBsbMessage)?.run(errors::add)
        validateAccountNumber(accountNumber, shakeAccountNumber)?.run(errors::add)
        validateAccountName(accountName, shakeAccountName)?.run(errors::add)

        if (errors.isNotEmpty()) {
            _errors.value = errors
            // Abort if invalid field(s)
            return
        }

        val single = payeeRepository.addPayee(bsbInput, accountName, accountNumber, true)
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .doOnSubscribe { _payee.value = Resource.loading() }
            .doOnError { _payee.value = Resource.error(it) }

        // Only success is handled here; errors are posted by the doOnError step above, and loading
        // is posted when the subscription starts.
        single.subscribeSingle(
            analytics,
            onSuccess = { _payee.value = Resource.success(it) }
        )
    }
}
