/*
 * Lets the user set the amount and description of a saved payment template, then saves it and
 * opens the next screen. On each resume it loads the template by the navigator's templateId and
 * sets up the view by paymentType, which also fixes the description byte limit. Description edits
 * and picked suggestions update the shared description field and the remaining-count display.
 * confirm parses the entered amount, writes amount and description into the template, saves it
 * through addOrUpdatePaymentTemplate and starts the navigator's intent. onResume must run before
 * onPause, because the timing tracker it creates is force-unwrapped there.
 */
package app.payment.template

import android.annotation.SuppressLint
import android.content.Intent
import app.payment3.EnterAmountScreen
import app.analytics.screens.AnalyticsEvent
import analytics.AnalyticsTracker
import app.payments.PaymentModel
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import accounts.AccountRepository
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import java.math.BigDecimal
import option.Option
import option.option
import payee.PayeeMapper
import payment.navigation.BasePaymentNavigator
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

class PaymentTemplatePresenter constructor(
        private val mUiScheduler: Scheduler,
        private val mIoScheduler: Scheduler,
        private val mPaymentModel: PaymentModel,
        private val mPaymentNavigator: BasePaymentNavigator,
        private val mAccountsRepository: AccountRepository,
        private val analytics: AnalyticsTracker
) : PaymentDetailsPresenter() {
    companion object {}
    /**
     * Non-null while a save started by confirm is still running, so repeated confirms are ignored
     * until doFinally clears it.
     */
    private var submitSubscription: Disposable? = null
    /**
     * Holds only the newest submit load; each submit disposes the previous one before replacing
     * it.
     */
    private var intentSubscription: Disposable? = null
    /**
     * Created anew on every resume and read on the following pause.
     */
    private var viewTracker: EnterAmountScreen? = null
    /**
     * Holds the user's current description; a loaded template fills it only while it is empty, so
     * edits survive a reload on resume.
     */
    private var description: String = ""
    /**
     * Starts at 18 and is replaced only by a type-specific limit (12 or 280), which then stays for
     * the life of this presenter.
     */
    private var maxDescriptionLength: Int = 18

    @SuppressLint("AutoDispose")
    private fun observeDescription(observable: BehaviorSubject<String>) {
        observable.observeOn(mUiScheduler).subscribe(object : SwallowingObserver<String>(analytics) {
            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }

            override fun onNext(desc: String) {
                // Updates that arrive while no view is attached are dropped without touching
                // description.
                view ?: return
                description = desc
                updateCharacterCount(desc)
            }
        })
    }

    /**
     * Remaining count is the limit minus the UTF-8 byte length, not the character count. For
     * example, with limit 18, "Rent" shows "14", and each "é" uses two bytes.
     */
    private fun updateCharacterCount(formatted: String?) {
        if (isViewAttached() && formatted != null) {
            if (formatted.isEmpty()) {
                view?.showReview()
            } else {
                val charsLeft = maxDescriptionLength - formatted.toByteArray().size
                view?.showTitle("$charsLeft")
                view?.showSuccess()
            }
        }
    }

    private fun onBackPressedNavigate() {
        val include = view ?: return
        // The navigator's enabled state chooses between the two view calls.
        if (mPaymentNavigator.isEnabled()) {
            include.showContent()
        } else {
            include.showPaymentSummary()
        }
    }

    private fun fetchAccountBalance(template: PaymentTemplateDto) {
        // Runs only when the template names a source account; this subscription is not added to
        // the composite.
        template.fromAccountId?.let { cardId ->
            mAccountsRepository.getAccount(cardId).observeOn(mUiScheduler).subscribe(object : SwallowingSingleObserver<Account>(analytics) {
                override fun onSuccess(card: Account) {
                    val inlcude = view ?: return
                    card.displayAvailableBalance?.let { inlcude.setReference(it) }
                }
            })
        }
    }

    private fun loadTemplate() {
        // templateId must be set, or the !! throws before any load. doOnSuccess passes the
        // amount's string form to the view before onSuccess runs.
        mPaymentModel.getPaymentTemplate(mPaymentNavigator.templateId!!).observeOn(mUiScheduler).doOnSuccess { target ->
            target.amount?.run {
                val msg = this.toString()
                view?.setPayeeName(msg)
            }
        }.subscribe(object : SwallowingSingleObserver<PaymentTemplateDto>(analytics) {

            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }

            override fun onSuccess(template: PaymentTemplateDto) {
                // The template's description is taken only if it is non-empty and nothing has been
                // entered yet.
                if (template.description?.isNotEmpty() == true && description.isEmpty()) {
                    var inDescription = template.description!!
                    // The text is cut by character count. NPP templates use their own limit;
                    // other types use the limit in effect before the type-specific limit below.
                    val cutLength = if ("npp" == template.paymentType) 280 else maxDescriptionLength
                    // Example: a funds_transfer description of 25 characters with limit 18 keeps
                    // its first 18 characters.
                    if (inDescription.length > cutLength) {
                        inDescription = inDescription.substring(0, cutLength)
                    }
                    description = inDescription
                }
                // The description is stored even when the view has gone, so the next load keeps
                // it.
                val include = view ?: return

                var enableContent = true
                var isNpp = false
                var newDescriptionMaxLength: Int? = null
                // Unknown payment types leave content enabled, apply no description and keep the
                // current limit.
                when {
                    "internal_transfer" == template.paymentType -> {
                        // Only an internal transfer from a mortgage product lowers the limit to
                        // 12.
                        if ("mortgage" == template.fromProductType) {
                            newDescriptionMaxLength = 12
                        }
                        include.showRetry()
                        fetchAccountBalance(template)
                        applyDescription(description)
                    }
                    "bpay" == template.paymentType -> {
                        // The payee is shown only when the recipient maps to one; the bpay branch
                        // never applies or observes the description.
                        template.recipient?.toPayee?.let {
                            PayeeMapper().apply(it)
                        }?.let { target ->
                            include.showPayeeInfo(target)
                        }
                        include.finishScreen()
                        include.hideContent()
                    }
                    "funds_transfer" == template.paymentType -> {
                        template.recipient?.toPayee?.let {
                            PayeeMapper().apply(it)
                        }?.let {target ->
                            include.showPayeeInfo(target)
                        }
                        applyDescription(description)
                    }
                    "npp" == template.paymentType -> {
                        // NPP raises the limit to 280 and, through enableContent, disables the
                        // content.
                        newDescriptionMaxLength = 280
                        template.recipient?.toPayee?.let {
                            PayeeMapper().apply(it)
                        }?.let {target ->
                            include.showPayeeInfo(target)
                        }
                        applyDescription(description)
                        include.navigateBack()
                        enableContent = false
                        isNpp = true
                    }
                }

                // The new limit is stored only after the branch, so the count drawn by
                // applyDescription inside the branch uses the earlier value.
                newDescriptionMaxLength?.let {
                    maxDescriptionLength = it
                }
                include.setItemSelected(maxDescriptionLength, isNpp)
                include.setEnabledState(enableContent)
            }

            // After the base observer's error handling, the view is switched to showLoading.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showLoading()
            }
        })
    }

    /**
     * Shows the text and its count, then starts a suggestions load and a subscription to the
     * view's field stream; both disposables join the composite.
     */
    private fun applyDescription(description: String) {
        val inc = view ?: return
        inc.showNotice(description)
        updateCharacterCount(description)
        loadSuggestions()
        observeDescription(inc.observeFields())
    }

    @SuppressLint("AutoDispose")
    private fun loadSuggestions() {
        // The load runs on the IO scheduler and delivers on the UI scheduler; this observer gets
        // no analytics tracker.
        mPaymentModel.getSuggestionsExternal().observeOn(mUiScheduler).subscribeOn(mIoScheduler).subscribe(object : SwallowingObserver<List<String>>() {
            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }

            override fun onNext(suggestions: List<String>) {
                val inc = view ?: return
                // A non-empty list is shown as options; an empty list clears the input.
                if (suggestions.isNotEmpty()) {
                    inc.showOptions(suggestions)
                } else {
                    inc.clearInput()
                }
            }
        })
    }

    /**
     * Reloads the template and asks the navigator for a result intent; when it returns null, the
     * Option is empty and showContent runs instead.
     */
    override fun submit() {
        val include = view ?: return

        val activity = include.getHostActivity()
        mPaymentModel.getPaymentTemplate(mPaymentNavigator.templateId!!).map { template ->
            option(mPaymentNavigator.createResultIntent(activity, template))
        }.observeOn(mUiScheduler).subscribe(object : SwallowingSingleObserver<Option<Intent>>(analytics) {
            override fun onSuccess(option: Option<Intent>) {
                val intent = option.get()
                if (intent != null) {
                    view?.startIntent(intent)
                } else {
                    include.showContent()
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                // Disposing the earlier subscription first ensures only the latest submit can
                // start an intent.
                unSubscribe(intentSubscription)
                intentSubscription = disposable
                addToComposite(intentSubscription!!)
            }
        })
    }

    //region PaymentDetailsPresenter
    @SuppressLint("AutoDispose")
    override fun confirm() {
        val include = view ?: return
        // Blocks a second save while one is running.
        if (submitSubscription != null && !submitSubscription!!.isDisposed()) return

        // read the entered amount from the view
        var amountFormatted: String = include.observePayeeNameField().requireValue()
        if (amountFormatted.isEmpty()) {
            view?.clearFormFields()
            return
        }
        // "0." becomes "0" and ".5" becomes ".50" before parsing.
        if (amountFormatted == "0.") {
            amountFormatted = "0"
        } else if (amountFormatted.startsWith(".")) {
            amountFormatted = "${amountFormatted}0"
        }
        try {
            val amount = BigDecimal(amountFormatted)
            // Zero amounts such as "0.00" clear the form instead of saving.
            if (amount.toDouble() == 0.0) {
                view?.clearFormFields()
            } else {
                // update transfer amount and description within the template
                submitSubscription = mPaymentModel.getPaymentTemplate(mPaymentNavigator.templateId!!).map { template ->
                    template.apply {
                        this.amount = amount
                        this.description = this@PaymentTemplatePresenter.description
                    }
                }.flatMap { template ->
                    mPaymentModel.addOrUpdatePaymentTemplate(template)
                }.observeOn(mUiScheduler).doFinally {
                    // Clearing the field here lets confirm run again after success or failure.
                    submitSubscription = null
                }.subscribe(analytics, returnErrors = false) { template: PaymentTemplateDto ->
                    val inclued = view ?: return@subscribe
                    val activity = inclued.getHostActivity()
                    val intent = mPaymentNavigator.createPaymentIntent(activity, template)
                    if (intent != null) {
                        view?.startActivityForResultIntent(intent)
                    } else {
                        inclued.showContent()
                    }
                    submitSubscription?.dispose()
                }
                // Tracked as soon as the save starts, not when it finishes.
                analytics.trackEvent(AnalyticsEvent.AmountSet(amount, description))
            }
        } catch (e: Exception) {
            view?.clearFormFields()
        }
    }

    /**
     * The picked suggestion replaces the description, and the count is recomputed against the
     * current limit.
     */
    override fun setAmount(suggestion: String) {
        if (!isViewAttached()) return
        description = suggestion
        analytics.trackEvent(AnalyticsEvent.SuggestionSet(suggestion))
        view?.showNotice(description)
        updateCharacterCount(description)
    }

    override fun onBackPressed() {
        onBackPressedNavigate()
    }

    /**
     * Relies on onResume having set viewTracker; mTimeTracker's elapsed time becomes the tracked
     * interval.
     */
    override fun onPause() {
        super.onPause()
        viewTracker!!.timingInterval = mTimeTracker.getElapsedMillis()
        analytics.stopTiming(viewTracker!!)
    }

    /**
     * Every resume reloads the template and starts a fresh timing event.
     */
    override fun onResume() {
        super.onResume()
        loadTemplate()
        viewTracker = EnterAmountScreen()
        analytics.startTiming(viewTracker!!)
    }

    /**
     * A screen view is tracked on each attach.
     */
    override fun onAttach(view: app.payment.PaymentRequestView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsEvent.ScreenView())
    }
    //endregion
}
