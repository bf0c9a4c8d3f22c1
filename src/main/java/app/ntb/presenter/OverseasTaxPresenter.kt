/*
 * Drives a tax-residency screen where the user lists other countries and, for each, either enters
 * a tax identification number or picks an exemption reason. All screen data lives in one immutable
 * PresenterState that each handler replaces with a copy and then pushes to the view through
 * updateState. Rendering waits until both the phone-extension lookup and an attached view exist,
 * so whichever arrives last triggers the first render. Saved countries are merged in once from the
 * application's overseas tax info, and Next writes the edited list back before moving to the step
 * state.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.auth.UserRepository
import app.error.NtbServiceErrorHandler
import app.ntb.presenter.ApplicationPresenter.ErrorState
import app.reactive.zipToPairs
import app.tax.TaxResidencyView
import app.tax.getOverseasTaxExemptionStringRes
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import android.os.Bundle
import java.io.Serializable
import io.reactivex.Scheduler

class OverseasTaxPresenter(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    private val applicationResourceProvider: ApplicationResourceProvider
) : ApplicationPresenter() {

  /**
   * Replaced wholesale on each change rather than mutated; it is the only data saved and restored
   * across instance state.
   */
  private var state = PresenterState()
  /**
   * Null until the lookup emits; updateState renders nothing while it is null, because country
   * names and flags come from this list.
   */
  private var phoneExtensions: List<CountryPhoneExtension>? = null
  /**
   * Built on each attach from the view's strings, so it is empty before the first attach and
   * stored exemption ids cannot get labels until then.
   */
  private var reasonOptions: List<TaxResidencyView.UiExemptionOption> = listOf()

  init {

    val phoneExtensionsObservable = userRepository.getCountryPhoneExtensions()
        .map { countryPhoneExtensions ->
          countryPhoneExtensions.filter { countryPhoneExtension -> countryPhoneExtension.code != "AN" } // Exclude Netherland Antilles
        }.observeOn(uiScheduler)

    // Subscribed once for the presenter's lifetime; if no view is attached when the list arrives,
    // the next onAttach renders it instead.
    phoneExtensionsObservable.subscribe(analytics, true, onSuccess = {
      phoneExtensions = it
      if (isViewAttached) {
        updateState()
      }
    })
  }

  override fun onAttach(view: TaxResidencyView) {
    super.onAttach(view)


    AnalyticsEvents.trackTransactionEvents(analytics = analytics,
        event = applicationResourceProvider.getLookupResult(view.stepInfo, "other_tin_details"))

    // Each option pairs the id stored in CountryState.exemption with its localised label, so
    // updateState can map a stored id back to text.
    reasonOptions = listOf("ReasonA",
        "ReasonB",
        "ReasonC").map { TaxResidencyView.UiExemptionOption(it, view.getResourceString(
            getOverseasTaxExemptionStringRes(it))) }

    updateState()
    // Loading after the first render lets progress show, since firstTimeLoaded stays false until
    // the load succeeds.
    loadApplicationResources()
  }

  override fun saveInstanceState(outState: Bundle) {
    super.saveInstanceState(outState)
    outState.putSerializable(STATE_KEY, state)
  }

  override fun restoreInstanceState(bundle: Bundle?) {
    super.restoreInstanceState(bundle)
    val savedState = bundle?.getSerializable(STATE_KEY)
    // A missing bundle or a value of another type leaves the current state in place.
    if (savedState is PresenterState) {
      state = savedState
    }
  }

  /**
   * selectionId is stored as the exemption of the row whose id matches countryId; other rows pass
   * through untouched.
   */
  override fun onCountrySelected(selectionId: String, countryId: String) {
    state = state.copy(countries = state.countries.map { detailState ->
      if (detailState.id != countryId) {
        detailState
      } else {
        // Revalidation uses submitting mode, but it returns the row unchanged while
        // enterTinSelected is off.
        detailState.copy(exemption = selectionId).let { validateCountryTin(it, true) }
      }
    })
    updateState()
  }

  override fun onTinEntered(countryId: String, tin: String) {
    state = state.copy(countries = state.countries.map { detailState ->
      if (detailState.id != countryId) {
        detailState
      } else {
        // Typing revalidates in submitting mode, so an empty value, or a US value that is not nine
        // digits, shows its error while the user types.
        detailState.copy(tin = tin).let { validateCountryTin(it, true) }
      }
    })
    updateState()
  }

  /**
   * Toggling does not revalidate, so an earlier tinError stays on the row; isValid ignores it
   * while enterTinSelected is false.
   */
  override fun onEnterTinToggled(countryId: String, enterTinSelected: Boolean) {
    state = state.copy(countries = state.countries.map { detailState ->
      if (detailState.id != countryId) detailState else detailState.copy(enterTinSelected = enterTinSelected)
    })
    updateState()
  }

  /**
   * Clears the error before reloading so the view leaves the error display while the request runs.
   */
  override fun onRetry() {
    state = state.copy(errorState = ErrorState.ERROR_STATE_NONE)
    updateState()
    loadApplicationResources()
  }

  override fun onClickNext() {
    val view = view ?: return

    // Every row is marked with its error in submitting mode; one invalid row stops the submit.
    if (!validateAllTins(true)) {
      return
    }

    AnalyticsEvents.trackEvent(
        analytics, applicationResourceProvider, "tin_details_next", view)

    // Progress stays on until doFinally clears it, whether the update succeeds or fails.
    state = state.copy(patchingProgress = true)
    updateState()

    // A row in TIN mode is sent with its TIN and tinProvided true and no exemption; an exemption
    // row sends the exemption and no TIN. After the write, andThen chains the view's getStepState,
    // and any failure goes to handleSubmitError.
    applicationResourceProvider.updateCurrentOverseasTaxInfo(view.stepInfo, false)
    { overseasTaxInfo ->

      val detailsForServer = state.countries
          .map { details -> NtbApplication.OverseasTaxDetails(
              countryCode = details.id,
              tin = details.tin.takeIf { details.enterTinSelected },
              exemption = details.exemption.takeUnless { details.enterTinSelected },
              tinProvided = details.enterTinSelected
          ) }

      overseasTaxInfo.copy(overseasTaxDetails = detailsForServer)

    }.observeOn(uiScheduler)
        .andThen(view.getStepState())
        .doFinally(this::clearPatchingProgress)
        .subscribe(analytics, onError = this::handleSubmitError)
  }

  override fun onAddCountry() {
    state = state.copy(showAddCountryDialog = true)
    updateState()
  }

  override fun onCountryToDeleteSelected(countryId: String) {
    // A non-null id both opens the delete dialog and names the row that onConfirmDelete removes.
    state = state.copy(countryIdToDelete = countryId)
    updateState()
  }

  override fun onDismissDialog() {
    state = state.copy(countryIdToDelete = null)
    updateState()
  }

  /**
   * The stored record is updated first and the local row is removed only after that write
   * completes; both steps filter by countryIdToDelete, so the id must stay set until onComplete,
   * after which the remaining rows are revalidated without submitting mode.
   */
  override fun onConfirmDelete() {
    val view = view ?: return

    applicationResourceProvider.updateCurrentOverseasTaxInfo(view.stepInfo, true) { overseasTaxInfo ->
      val updateDetails = excludeCountryDetails(overseasTaxInfo.overseasTaxDetails)
      overseasTaxInfo.copy(overseasTaxDetails = updateDetails)

    }.observeOn(uiScheduler)
        .subscribe(onError = this::handleSubmitError, onComplete = {
          state = state.copy(
              countries = state.countries.filter { details -> details.id != state.countryIdToDelete },
              countryIdToDelete = null)
          updateState()
          validateAllTins(false)
        })
  }

  override fun onHideAddCountry() {
    state = state.copy(showAddCountryDialog = false)
    updateState()
  }

  /**
   * Resetting firstTimeLoaded makes the next successful load merge saved countries again and shows
   * progress until then.
   */
  override fun onReload() {
    state = state.copy(firstTimeLoaded = false, showAddCountryDialog = false)
    updateState()
    loadApplicationResources()
  }

  // Application Resources

  private fun loadApplicationResources() {
    val view = view ?: return

    // Step resources and overseas tax info are handled together only when both succeed; either
    // failure goes to handleSubmitError.
    applicationResourceProvider.getStepResources(view.stepInfo).zipToPairs(
        applicationResourceProvider.getCurrentOverseasTaxInfo(view.stepInfo, true))
        .observeOn(uiScheduler)
        .subscribe(analytics, onError = this::handleSubmitError, onSuccess = { (stepResources, overseasTaxInfo) ->

          if (!state.firstTimeLoaded) {
            // Saved details are appended after rows already in state: entries with no country code
            // are dropped, codes already listed are skipped, and a missing tinProvided counts as
            // TIN mode. Example: state holds FR, the server returns FR and US, the result is FR,
            // US.
            state = state.copy(firstTimeLoaded = true,
                countries = state.countries + (overseasTaxInfo.overseasTaxDetails.orEmpty())
                .map { details ->
                  details.countryCode?.let { CountryState(id = it,
                      enterTinSelected = details.tinProvided ?: true,
                      tin = details.tin,
                      exemption = details.exemption)
                  }
                }.filterNotNull()
                .filter { details -> state.countries.none { it.id == details.id } },
                countryIdToDelete = null, stepResources = stepResources)
            updateState()

            // Non-submitting validation flags malformed saved values but leaves empty ones
            // unmarked.
            validateAllTins(false)
          } else {
            // Later loads only refresh step resources, keeping the user's edits.
            state = state.copy(stepResources = stepResources)
            updateState()
          }
        })
  }

  // Validation

  private fun validateAllTins(isSubmitting: Boolean): Boolean {
    // With no view it reports success without validating, since error texts come from the view.
    val view = view ?: return true
    val validatedCountries = state.countries
        .map { countryState -> validateCountryTin(countryState, isSubmitting) }
    state = state.copy(countries = validatedCountries)
    updateState()
    return validatedCountries.all { it.isValid }
  }

  private fun validateCountryTin(countryState: CountryState, isSubmitting: Boolean): CountryState {
    if (!countryState.enterTinSelected) {
      return countryState
    }
    val view = view ?: return countryState

    val tin = countryState.tin.orEmpty()
    // Cases are tried in order, so a US row gets only the US check and skips the length and
    // placeholder checks.
    val tinError = when {

      isUsCountry(countryState) -> {
        // Example: "12345" passes while typing but fails on submit; "12a" fails either way; an
        // empty US TIN passes only while typing.
        if ((!isSubmitting || tin.length == 9) && tin.all { it.isDigit() }) null else {
          view.getResourceString(R.string.ntb_overseas_tax_error_tin_usa)
        }
      }

      // Example: a 31-character TIN fails in both modes.
      tin.length > 30 ->
        view.getResourceString(R.string.ntb_overseas_tax_error_tin_too_long)

      // An empty TIN only counts as invalid when submitting
      invalidTinValues.any { it.equals(tin, ignoreCase = true) } || (isSubmitting && tin.isEmpty()) -> {
        view.getResourceString(R.string.ntb_overseas_tax_error_tin_invalid)
      }

      else -> null
    }

    return countryState.copy(tinError = tinError)
  }

  // Utility

  private fun isUsCountry(countryState: CountryState) =
      countryState.id.equals("US", ignoreCase = true)

  private fun findExtensionByCode(phoneExtensions: List<CountryPhoneExtension>, id: String) =
      phoneExtensions.firstOrNull { it.code.equals(id, ignoreCase = true) }

  private fun excludeCountryDetails(
      details: List<NtbApplication.OverseasTaxDetails>?
  ): List<NtbApplication.OverseasTaxDetails> =
      details.orEmpty().filter { it.countryCode != state.countryIdToDelete }

  // View State

  private fun updateState(transformState: (PresenterState.() -> PresenterState)? = null) {
    state = transformState?.invoke(state) ?: state
    // An empty list enables Next, since all over no rows is true.
    val nextButtonEnabled = state.countries.all { it.isValid }
    val phoneExtensions = phoneExtensions ?: return
    val renderView = view ?: return

    val countryItems = state.countries.map { countryState ->
      val extension = findExtensionByCode(
          phoneExtensions, countryState.id)

      val countryName = extension?.displayName.orEmpty()
      val countryFlag = extension?.flagEmoji.orEmpty()
      // Null when no exemption is set or reasonOptions is still empty, leaving the exemption label
      // blank.
      val reasonDescription = reasonOptions.firstOrNull { it.id == countryState.exemption }
      // US rows get exemptionEnabled false, so the exemption choice is offered only for other
      // countries.
      val showTin = !isUsCountry(countryState)

      TaxResidencyView.UiCountry(
          id = countryState.id,
          name = countryName,
          flagEmoji = countryFlag,
          userWillEnterTin = countryState.enterTinSelected,
          tin = countryState.tin,
          tinError = countryState.tinError,
          exemption = reasonDescription?.text,
          exemptionEnabled = showTin)
    }

    val deleteName = state.countryIdToDelete
        ?.let { id -> findExtensionByCode(phoneExtensions, id)?.displayName.orEmpty() }

    // Add Country shows while fewer than six rows exist; progress shows before the first
    // successful load and while a patch runs.
    val countryListState =
        TaxResidencyView.UiState(
            nextEnabled = nextButtonEnabled,
            countries = countryItems,
            exemptionOptions = reasonOptions,
            showDeleteDialog = state.countryIdToDelete != null,
            deleteDialogCountryName = deleteName,
            showAddCountryButton = state.countries.size < 6,
            showAddCountryDialog = state.showAddCountryDialog,
            showProgress = !state.firstTimeLoaded || state.patchingProgress,
            errorState = state.errorState,
            stepResources = state.stepResources)

    renderView.render(countryListState)
  }

  /**
   * Handles load, submit and delete failures alike: three known error codes map to their
   * application states, and any other code becomes the unknown state.
   */
  private fun handleSubmitError(error: Throwable) {
    with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }

    when {
      ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_CANCELLED" -> state = state.copy(
          errorState = ErrorState.ERROR_STATE_APPLICATION_CANCELLED)
      ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_DECLINED" -> state = state.copy(
          errorState = ErrorState.ERROR_STATE_APPLICATION_DECLINED)
      ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_EXPIRED" -> state = state.copy(
          errorState = ErrorState.ERROR_STATE_APPLICATION_EXPIRED)
      else -> state = state.copy(
          errorState = ErrorState.ERROR_STATE_UNKNOWN)
    }
    updateState()

  }

  private fun clearPatchingProgress() {
    state = state.copy(patchingProgress = false)
    updateState()
  }

  // Inner Types

  data class PresenterState(val firstTimeLoaded: Boolean = false,
      val countries: List<CountryState> = listOf(),
      val countryIdToDelete: String? = null,
      val showAddCountryDialog: Boolean = false,
      val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
      val patchingProgress: Boolean = false,
      val stepResources: ApplicationResourceProvider.StepResources? = null) : Serializable

  data class CountryState(val id: String,
      val enterTinSelected: Boolean = true,
      val tin: String? = null,
      val tinError: String? = null,
      val exemption: String? = null) : Serializable {
    /**
     * Example: TIN mode with "123" and no error is valid; exemption mode is valid once an
     * exemption is set, whatever the TIN holds.
     */
    val isValid get() = enterTinSelected && !tin.isNullOrBlank() && tinError == null ||
        !enterTinSelected && exemption != null
  }

  companion object {
    private const val STATE_KEY = "saved_state"
    /**
     * Matched case-insensitively against the whole entered TIN, so "n/a" is rejected too.
     */
    private val invalidTinValues = listOf("0", "N/A", "NA", "Not applicable",
        "Not available", "TBC")
  }
}
