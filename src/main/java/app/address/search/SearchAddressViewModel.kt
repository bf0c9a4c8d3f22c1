/*
 * Holds the address being entered on a lookup step: it loads a saved address once, applies each
 * field edit with its validator, and saves the result. Every change goes through updateState,
 * which stores a copy in currentData, recomputes enableNextButton from isValid and posts it as a
 * success Resource to addressState. Edits use nullable-receiver extensions on NtbUiAddress that
 * replace one or more fields with a StringEditItem pairing the value and its first error.
 * onNextClicked turns currentData into an Address, saves it off the io scheduler and then sets
 * nextEnabledState to true.
 */
package app.address.search

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.util.AddressFormatter
import app.analytics5.AnalyticsEvents
import app.util.RxViewModel
import app.util.Resource
import app.util.ResourceProvider
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.NtbUiAddress
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.banking.ntb.model.toStringEditItem
import au.com.valrevan.helper.validators.LetterNameRule
import au.com.valrevan.helper.validators.PoBoxAddressValidator
import au.com.valrevan.helper.validators.PostCodeValidator
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.repository.user.model.Address
import flow.Step2
import javax.inject.Inject
import io.reactivex.Scheduler

class SearchAddressViewModel @Inject constructor(
  private val stringProvider: ResourceProvider,
  private val uiScheduler: Scheduler,
  private val ioScheduler: Scheduler,
  private val applicationResourceProvider: ApplicationResourceProvider,
  private val analytics: AnalyticsTracker
) : RxViewModel() {

  companion object {}

  data class SearchAddressData(
    val address: NtbUiAddress = NtbUiAddress(),
    val enableNextButton: Boolean = false
  )

  private val nextEnabledState = MutableLiveData<Boolean>()
  private val addressState = MutableLiveData<Resource<SearchAddressData>>()
  private val addressValidator = PoBoxAddressValidator()
  private val suburbValidator = LetterNameRule()
  private val postcodeValidator = PostCodeValidator()
  private val emptyData = SearchAddressData()
  /**
   * The single state every handler reads and replaces; loadAddress compares it with emptyData to
   * tell whether anything has been loaded or typed yet.
   */
  private var currentData = emptyData

  fun getNextEnabled(): LiveData<Boolean> {
    return nextEnabledState
  }

  fun getAddressState(): LiveData<Resource<SearchAddressData>> {
    return addressState
  }

  /**
   * Re-posts the current state first so a newly attached observer sees it at once.
   */
  fun loadAddress(step: Step2) {
    updateState(currentData)
    // Fetches only while the data still equals the defaults, so a later call never overwrites
    // edits or an already loaded address.
    if (currentData == emptyData) {
      val addressSingle = applicationResourceProvider.getAddress(step)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
      // When get() returns null the fetch changes nothing and the form keeps its default data.
      addressSingle.subscribeSingle(onSuccess = {
        it.get()?.let { address ->
          val ntbUiAddress = NtbUiAddress().withAddress(address).copy(
            suburb = address.suburb.toStringEditItem(),
            postcode = address.postcode.toStringEditItem(),
            state = address.state.toStringEditItem())
          updateState(SearchAddressData(ntbUiAddress))
        }
      })
    }
  }

  private fun NtbUiAddress?.withSearchQuery(addressLine1: String): NtbUiAddress {
    // The raw search text is kept both as an edit item carrying its first validation error and as
    // line1.
    val addressLine1Error = addressValidator.getFailedRules(addressLine1).firstError()
    return (this ?: NtbUiAddress()).copy(
      address = StringEditItem(addressLine1, addressLine1Error),
      line1 = addressLine1)
  }

  private fun NtbUiAddress.withAddress(address: Address): NtbUiAddress {
    return copy(
      searchedAddress = address.formatAddressLine(),
      line1 = address.addressLine1,
      line2 = address.addressLine2,
      line3 = address.addressLine3)
  }

  private fun NtbUiAddress?.withPostcode(postcode: String): NtbUiAddress {
    val postcodeError = postcodeValidator.getFailedRules(postcode).firstError()
    return (this ?: NtbUiAddress()).copy(postcode = StringEditItem(postcode, postcodeError))
  }

  private fun NtbUiAddress?.withSelectedAddress(address: Address): NtbUiAddress {
    // Clearing address drops any validation error left over from typing the search text.
    return (this ?: NtbUiAddress()).copy(
      searchedAddress = AddressFormatter.formatAddress(address),
      address = null,
      line1 = address.addressLine1,
      line2 = address.addressLine2,
      line3 = address.addressLine3,
      suburb = address.suburb.toStringEditItem(),
      postcode = address.postcode.toStringEditItem(),
      state = address.state.toStringEditItem())
  }

  private fun NtbUiAddress?.withState(updatedStateValue: String): NtbUiAddress {
    // A blank input keeps the previously entered state, if any.
    val stateValue = when {
      updatedStateValue.isNotBlank() -> updatedStateValue
      // For example, a blank input with a stored state of "VIC" keeps "VIC" with no error, while a
      // blank input with no stored state yields "" and the blank-field error.
      this?.state?.value != null -> this?.state?.value ?: ""
      else -> ""
    }

    val stateValidationError = if (stateValue.isBlank()) stringProvider.getResourceString(
      R.string.error_field_is_blank) else null
    return (this ?: NtbUiAddress()).copy(state = StringEditItem(stateValue,
      stateValidationError))
  }

  private fun NtbUiAddress?.withSuburb(updatedSuburbValue: String): NtbUiAddress {
    // The suburb is stored even when invalid, so the field shows what was typed together with its
    // error.
    val suburbError = suburbValidator.getFailedRules(updatedSuburbValue).firstError()
    return (this ?: NtbUiAddress()).copy(suburb = StringEditItem(updatedSuburbValue,
      suburbError))
  }

  /**
   * The second copy always derives enableNextButton from the address, so any flag value passed in
   * is ignored.
   */
  private fun updateState(updatedData: SearchAddressData) {
    currentData = updatedData.copy()
    currentData = currentData.copy(enableNextButton = currentData.address.isValid())
    addressState.setValue(Resource.success(currentData))
  }

  fun onAddressChanged(address: String) {
    updateState(currentData.copy(address = currentData.address.withSearchQuery(address)))
  }

  fun showNextButton() {
    // Replaces the whole address with a new one, discarding every entered field; the recomputed
    // flag then reflects that empty address.
    updateState(currentData.copy(address = NtbUiAddress(isManuallyEntered = true)))
  }

  fun hideNextButton() {
    updateState(currentData.copy(address = NtbUiAddress(isManuallyEntered = false)))
  }

  fun onNextClicked(step: Step2) {
    AnalyticsEvents.trackRequestEvents(analytics,
      applicationResourceProvider.getAnalyticsEvent(step = step,
        name = "entity_address_look_up_next"))

    // Null edit items become null fields, and the country is always set to "Australia".
    val address = currentData.address.let {
      Address(
        addressLine1 = it.line1,
        addressLine2 = it.line2,
        addressLine3 = it.line3,
        postcode = it.postcode?.value,
        state = it.state?.value,
        suburb = it.suburb?.value,
        country = "Australia")
    }
    // nextEnabledState is set only after the save completes, on the ui scheduler.
    applicationResourceProvider.updateAddress(step, true) {
      address
    }.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribeCompletable(analytics, onComplete = {
      nextEnabledState.setValue(true)
    })
  }

  fun onPostcodeChanged(postcode: String) {
    updateState(currentData.copy(address = currentData.address.withPostcode(postcode)))
  }

  fun onAddressSelected(address: Address) {
    updateState(currentData.copy(address = currentData.address.withSelectedAddress(address)))
  }

  fun onStateChanged(state: String) {
    updateState(currentData.copy(address = currentData.address.withState(state)))
  }

  fun onSuburbChanged(suburb: String) {
    updateState(currentData.copy(address = currentData.address.withSuburb(suburb)))
  }

  private fun Address.formatAddressLine(): String {
    val addressLines = listOf(addressLine1, addressLine2, addressLine3)
      .filterNot { it.isNullOrBlank() }
    // Blank lines are dropped before joining, so lines "Unit 2", null, "10 High St" with
    // "Carlton", "VIC", "3053" give "Unit 2 10 High St, Carlton VIC 3053".
    return "${addressLines.joinToString(separator = " ")}, $suburb $state $postcode"
  }
}
