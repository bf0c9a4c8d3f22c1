/*
 * Drives a screen for editing the home or work phone number. The edit state lives in a
 * BehaviorSubject of UpdatePhonedData, which both the view's phone stream and the country picker
 * write to. onAttach must run first: it refreshes the token, subscribes to MFA results and input,
 * and shows the stored number. onStop validates the number for the selected region and sends it
 * through UserRepository. An MFA challenge goes to the view, and its outcome comes back through
 * mfaResult.
 */
package app.editaddress.presenter

import analytics.AnalyticsTracker
import app.account.contract.CountryCodeView
import app.auth.UserRepository
import app.common.formatCapitalized
import app.error.DefaultErrorHandler
import app.mfa.MfaActivityAction
import res.PickerConstants
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.token.TokenProvider
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.repository.user.model.CountryPhoneExtensionList
import contact.PhoneNumberNormalizer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import timber.log.Timber

internal open class UpdatePhonePresenter(
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val uiScheduler: Scheduler,
    private val errorHandler: DefaultErrorHandler,
    private val isHomeNumber: Boolean,
    private val profileId: String,
    private val token: String,
    private val data: BehaviorSubject<UpdatePhonedData>,
    private val phoneNumberRepository: PhoneNumberNormalizer,
    private val rsaRepository: TokenProvider) : SelectPresenter() {

    /**
     * Fetched once with blockingGet, so constructing the presenter blocks the calling thread until
     * the list arrives; every picker and region lookup reads this list.
     */
    private val availableCountries: CountryPhoneExtensionList = userRepository.getCountryPhoneExtensions().blockingGet()

    /**
     * Runs during construction of any subclass, so an override of onInit sees that subclass's own
     * properties still uninitialized.
     */
    init {
        onInit()
    }

    open fun onInit() {}

    override fun onAttach(view: CountryCodeView) {
        super.onAttach(view)
        // Refreshes the token from the host activity; updatePhoneNumber later reads it with
        // getToken().
        val single = rsaRepository.updateToken(view.hostActivity)
        single.subscribe(analytics)
        observeMfaResult()
        val type = if (isHomeNumber) "home" else "work"
        view.showDialCode("Update $type number")
        view.showPhoneHint("${type.formatCapitalized()} number")
        view.hideSpinner()
        view.showSpinner()
        showPhoneNumber(data.requireValue())
        observePhoneInput()
    }

    private fun observePhoneInput() {
        view?.phoneStream
            ?.observeOn(uiScheduler)
            ?.subscribe(object : SwallowingObserver<String>() {
                override fun onNext(phoneNumber: String) {
                    // Each keystroke replaces only phoneNumber, keeping region and
                    // formattedPhoneNumber.
                    data.changedTo { copy(phoneNumber = phoneNumber) }
                }

                override fun onSubscribe(d: Disposable) {
                    this@UpdatePhonePresenter.addToComposite(d)
                }
            })
    }

    override fun onStart() {
        view?.hideLoading()
    }

    /**
     * Saving is triggered here. A null or empty number only shows a prompt. Otherwise the number
     * is validated against the region's country code; for region "au" the AU entry is matched
     * case-insensitively. Any exception is logged and shows a prompt instead of saving.
     */
    override fun onStop() {
        val phoneNumber = data.value?.phoneNumber
        val extension = findCountry(data.requireValue().region)

        when {
            phoneNumber.isNullOrEmpty() -> view?.showSnackBarMessage("Please enter your phone number first")
            else -> try {
                val formattedNumber = phoneNumberRepository.validatePhoneNumber(phoneNumber, extension.code)
                data.changedTo { copy(formattedPhoneNumber = formattedNumber) }
                updatePhoneNumber(formattedNumber)
            } catch (e: Exception) {
                Timber.tag("UpdatePhoneNumberPresen").d(e)
                view?.showSnackBarMessage("Please enter a valid phone number")
            }
        }
    }

    override fun onItemSelected(selectItem: SelectItem) {
        // Reverses the picker id scheme: the first country whose code hash equals the item id
        // wins, and an unmatched id leaves region unchanged.
        val countryCode = availableCountries.find { it.code.hashCode().toLong() == selectItem.id }?.code
        countryCode?.let { data.changedTo { copy(region = countryCode) } }
    }

    override fun onRefreshSelection() {
        // Picker items are identified by the hash code of the country code
        val selectedCountry = findCountry(data.requireValue().region).code.hashCode().toLong()
        // An item is flagged selected when its id equals the hash of the current region's country,
        // which falls back to DEFAULT_COUNTRY.
        view?.showCountries(PickerConstants.countryPicker, availableCountries.map {
            val id = it.code.hashCode().toLong()
            SelectItem(id, "${it.flagEmoji}  ${it.displayName}  (${it.dialCode})", id == selectedCountry)
        })
    }

    override fun onDetach() {
        view?.hideProgressDialog()
        super.onDetach()
    }

    // region Private functions

    private fun findCountry(code: String): CountryPhoneExtension =
        availableCountries.find { it.code.equals(code, true) } ?: DEFAULT_COUNTRY

    /**
     * Every result path below hides this dialog; onComplete skips view work if the view has
     * already detached.
     */
    private fun updatePhoneNumber(phoneNumber: String) {
        view?.showProgressDialog(null)

        // An MfaActivityAction error starts MFA in the view with its activity id and action. The
        // outcome returns through observeMfaResult, which calls showNumberType on success.
        userRepository.updateCredentials(isHomeNumber, phoneNumber, profileId, token, rsaRepository.getToken())
            .observeOn(uiScheduler)
            .subscribe(analytics,
                onError = { error ->
                    view?.hideProgressDialog()
                    when (error) {
                        is MfaActivityAction -> view?.showNameAndCode(error.activityId, error.mfaAction)
                        else -> handleError(error)
                    }
                },
                onComplete = {
                    if (!isViewAttached) return@subscribe
                    view?.hideProgressDialog()
                    showNumberType()
                }
            )
    }

    private fun showNumberType() {
        view?.showCountryError(if (isHomeNumber) "home" else "work")
    }

    private fun observeMfaResult() {
        view?.mfaResult?.subscribe(
            object : SwallowingObserver<MfaRequestResult>(analytics) {
                override fun onNext(mfaResult: MfaRequestResult) {
                    when (mfaResult) {
                        is MfaRequestResult.Success -> showNumberType()
                        is MfaRequestResult.Fail -> with(view) {
                            this?.hideProgressDialog()
                            handleError(mfaResult.getThrowable())
                        }
                        is MfaRequestResult.Cancel -> view?.hideProgressDialog()
                        // Pending and SessionTimeout leave the progress dialog as it is.
                        MfaRequestResult.Pending -> Unit
                        MfaRequestResult.SessionTimeout -> Unit
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            }
        )
    }

    private fun handleError(error: Throwable) {
        val message = errorHandler.getErrorMessage(error)
        view?.showSnackBarMessage(message)
    }

    /**
     * Strips the region's dial code so the field shows the local part: "+61412345678" with region
     * AU becomes "412345678". A number without that prefix is unchanged, and null becomes empty.
     */
    private fun showPhoneNumber(phoneData: UpdatePhonedData) {
        val extension = findCountry(phoneData.region)
        var number = phoneData.phoneNumber ?: ""
        number = number.removePrefix(extension.dialCode)

        view?.apply {
            showPhoneNumber2(number)
            setCountryIndex(number.length)
            showSelectedCountry(extension)
        }
    }

    // endregion

    companion object {

        /**
         * Fallback for findCountry when the region matches no fetched country, so lookups never
         * return null.
         */
        private val DEFAULT_COUNTRY = CountryPhoneExtension(
            "Australia", "\uD83C\uDDE6\uD83C\uDDFA", "AU", "+61")
    }

    /**
     * Edit state shared by input, picker and save; region defaults to "AU", matching
     * DEFAULT_COUNTRY's code.
     */
    data class UpdatePhonedData(
        val phoneNumber: String? = null,
        val formattedPhoneNumber: String? = null,
        val region: String = "AU"
    )

}
