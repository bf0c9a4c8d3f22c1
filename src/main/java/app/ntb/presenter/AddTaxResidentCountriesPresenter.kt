/*
 * Drives a country picker where the user chooses up to six tax residency countries and saves them
 * into the application's overseas tax info. The cached `supportedCountries` Single loads the
 * country list once, and fills both `countries` and the indexed `options`. Selections are stored
 * in `PresenterState` as indices into that list, so the list order must stay stable across loads.
 * Every state change except a restore goes through `applyStateChange`, which swaps the immutable
 * state and renders a `UiState`. Attach and start load step resources together with the countries;
 * the first load maps saved tax details back to indices, and Next writes them back and then
 * navigates.
 */
package app.ntb.presenter

import android.os.Bundle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import app.tax.CountrySearchView
import app.analytics5.AnalyticsEvents
import java.io.Serializable
import io.reactivex.rxkotlin.Singles
import io.reactivex.Scheduler
import analytics.AnalyticsTracker
import app.auth.UserRepository

class AddTaxResidentCountriesPresenter(
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val userRepository: UserRepository,
        private val applicationResourceProvider: ApplicationResourceProvider
) : ApplicationStatusPresenter() {

    // Countries sorted by name, without "AN" and "AU"
    private val supportedCountries = userRepository.getCountryPhoneExtensions()
            .map { it.filter { country -> country.code != "AN" } }
            .map { countryList -> countryList.sortedBy { it.displayName }.filter { it.code != "AU" } }
            .observeOn(uiScheduler)
            .doOnSuccess {
                this.countries = it
                // Each option's id is its position in `countries`, which lets a selected index be
                // resolved back to a country. For example, with [Canada, France], option 1 is
                // France.
                options = it.mapIndexed { index, country -> CountrySearchView.Option(index, country.displayName, country.flagEmoji) }
            }.cache()

    private var countries: List<CountryPhoneExtension>? = null
    private var state = PresenterState()
    private var options: List<CountrySearchView.Option> = emptyList()

    init {
        // Re-filters once the countries arrive, because any filtering done earlier ran against the
        // still-empty `options`.
        subscribe(supportedCountries, analytics, true, onSuccess = {
            if (isViewAttached()) onMessageChanged(state.search)
        })
    }

    /**
     * A null search keeps every option. Otherwise it does a case-insensitive prefix match, so "fr"
     * matches "France", and an empty string matches all options.
     */
    private fun filterOptions(s: String?): List<CountrySearchView.Option> {
        return options.run {
            if (s == null) this else {
                filter { it.text.startsWith(s, ignoreCase = true) }
            }
        }
    }

    private fun observeStepResources() {
        val view = view ?: return
        // The zip waits for both the countries and the step resources, so `fetchOverseasTaxInfo`
        // runs only after `countries` is filled, which it needs to turn country codes into
        // indices.
        subscribe(Singles.zip(supportedCountries, applicationResourceProvider.getStepResources(view.stepInfo)).observeOn(uiScheduler),
                analytics,
                onError = { startPatching() },
                onSuccess = {
                    val (_, stepResources) = it
                    applyStateChange { copy(stepResources = stepResources) }
                    if (!state.firstTimeLoaded) {
                        fetchOverseasTaxInfo()
                    }
                })
    }

    private fun fetchOverseasTaxInfo() {
        val view = view ?: return
        subscribe(applicationResourceProvider.getCurrentOverseasTaxInfo(view.stepInfo, true)
                .observeOn(uiScheduler),
                onError = { startPatching() },
                onSuccess = { overseasTaxInfo ->
                    applyStateChange {
                        // Saved codes that are missing from `countries` are dropped. For example,
                        // saved ["FR", "XX"] with countries [CA, FR] gives [1, null] and then [1].
                        // If `countries` is still null, the result is empty.
                        copy(firstTimeLoaded = true,
                                selectedOptions = overseasTaxInfo.overseasTaxDetails?.map { details -> countries?.run { indexOfFirst { it.code == details.countryCode }.takeIf { it != -1 } } }?.filterNotNull() ?: emptyList())

                    }
                })
    }

    private fun startPatching() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        // The error flag stays set until `onStart` clears it.
        applyStateChange { copy(showLoadingError = true) }
    }

    private fun applyStateChange(stateChange: (PresenterState.() -> PresenterState)? = null) {
        val view = view
        state = stateChange?.invoke(state) ?: state
        // Progress shows until the first load finishes or while a patch is running. Next is
        // enabled only when at least one country is selected.
        view?.render(CountrySearchView.UiState(
                state.search,
                state.selectedOptions,
                state.filteredOptions,
                nextEnabled = state.selectedOptions.isNotEmpty(),
                showProgress = !state.firstTimeLoaded || state.patchingProgress,
                showLoadingError = state.showLoadingError,
                stepResources = state.stepResources
        ))
    }

    override fun onNextClicked() {
        val view = view ?: return
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "add_tax_resident_countries_next", view)

        // Resetting `firstTimeLoaded` shows progress and also lets a later `observeStepResources`
        // fetch the saved details again.
        applyStateChange { copy(firstTimeLoaded = false, patchingProgress = true) }

        // Keeps the details of countries that are still selected and adds empty details for newly selected ones
        subscribe(applicationResourceProvider.updateCurrentOverseasTaxInfo(view.stepInfo, true) { overseasTaxInfo ->
                    val selectedCountries = state.selectedOptions.map { option -> countries?.getOrNull(option) }.filterNotNull().map { it.code }
                    val currentCountryDetails = overseasTaxInfo.overseasTaxDetails ?: emptyList()
                    // For example, with saved [FR with data, DE] and a selection of [FR, IT], FR
                    // keeps its data, DE is removed, and IT is added with null fields.
                    val detailsForSelected = currentCountryDetails.filter { selectedCountries.contains(it.countryCode) }
                    val newCountries = selectedCountries.filterNot { currentCountryDetails.any { second -> second.countryCode == it } }.map { NtbApplication.OverseasTaxDetails(it, null, null, null) }
                    val newOverseasTaxDetails = detailsForSelected + newCountries
                    overseasTaxInfo.copy(overseasTaxDetails = newOverseasTaxDetails)
                }.andThen(view.getNavigator()).observeOn(uiScheduler).doFinally { applyStateChange { copy(patchingProgress = false) } },
                analytics,
                onError = { startPatching() })

    }

    /**
     * `stepOption` is an option index. Tapping an unselected option when six are already chosen
     * does nothing, and tapping a selected option removes it.
     */
    override fun onStepSelected(stepOption: Int) {
        // At most six countries can be selected
        if (!state.selectedOptions.contains(stepOption) && state.selectedOptions.size < 6) {
            applyStateChange {
                this.copy(selectedOptions = selectedOptions.plus(stepOption))
            }
        } else if (state.selectedOptions.contains(stepOption)) {
            applyStateChange { copy(selectedOptions = selectedOptions.minus(stepOption)) }
        }
    }

    override fun onMessageChanged(s: String?) {
        applyStateChange {
            copy(search = s, filteredOptions = filterOptions(s))
        }
    }

    override fun onStart() {
        applyStateChange { copy(showLoadingError = false) }
        observeStepResources()
    }

    override fun onAttach(view: CountrySearchView) {
        super.onAttach(view)
        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(view.stepInfo, "add_other_countries"))
        // Re-renders with the kept search text. The result may be empty until the countries finish
        // loading.
        onMessageChanged(state.search)
        observeStepResources()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        (savedInstanceState?.getSerializable(SAVED_STATE) as? PresenterState)?.let { state = it }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The whole state is saved, including the filtered options and the step resources.
        outState.putSerializable(SAVED_STATE, state)
    }

    data class PresenterState(val firstTimeLoaded: Boolean = false,
                              val selectedOptions: List<Int> = emptyList(),
                              val search: String? = null,
                              val filteredOptions: List<CountrySearchView.Option> = emptyList(),
                              val showLoadingError: Boolean = false,
                              val patchingProgress: Boolean = false,
                              val stepResources: ApplicationResourceProvider.StepResources? = null
    ) : Serializable

    companion object {
        private const val SAVED_STATE = "saved_state"
    }

}
