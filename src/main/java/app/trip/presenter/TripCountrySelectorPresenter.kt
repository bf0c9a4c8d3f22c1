/*
 * Holds a selectable country list, seeded from the user repository and from the countries already
 * in the trip, and turns it into the rows the attached view shows. Each change to that list or to
 * the view's query rebuilds the rows: matching countries grouped under letter headers, with the
 * selected ones pinned at the top. Row clicks toggle a country's selection. Every change to a
 * non-empty list is copied back into the trip with extreme-risk flags. onAttach starts all four
 * subscriptions.
 */
package app.trip.presenter

import au.com.valrevan.banking.trip.view.item.CountryItem
import au.com.valrevan.banking.trip.view.item.SelectedCountryListItem
import au.com.valrevan.banking.trip.view.item.TripSelectCountryIndexItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.picker.view.item.EmptyOnWallpaperItem
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.search.SearchQuery
import app.reactive.requireValue
import app.trip.ui.SelectCardView
import listindex.isIndexOutOfBounds
import log.logError
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import java.io.Serializable

class TripCountrySelectorPresenter(
    private val analytics: AnalyticsTracker,
    private val trip: BehaviorSubject<Trip>,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val userRepository: UserRepository
) : TripPlannerActions() {

    /**
     * Last row list sent to the view; onClick looks positions up here, so it has to match what is
     * displayed.
     */
    private val rows = mutableListOf<BaseItem<*, *>>()
    /**
     * Holds the selection state; it starts with an empty list until the repository result arrives.
     */
    private val countriesData = BehaviorSubject.createDefault(Data())

    private data class Data(
        val availableCountries: List<CountrySelectable> = emptyList()
    ) : Serializable

    /**
     * Copies the selected countries into the trip, marking each as extreme risk when its code is
     * in the trip's extreme-risk set.
     */
    private fun autoUpdateTripData() {
        // The non-empty filter stops the initial empty Data from replacing the trip's selected
        // countries with an empty list before the repository has answered.
        countriesData
            .observeOn(uiScheduler)
            .filter { it.availableCountries.isNotEmpty() }
            .subscribe({
                countriesData.getValue()?.apply {
                    val selectedCountries = availableCountries.filter { it.isSelected }.map {
                        val extremeRiskCountries = trip.getValue()?.extremeRiskCountryCodes ?: emptySet()
                        it.countryDetails.copy(isExtremeRisk = extremeRiskCountries.contains(it.countryDetails.code))
                    }
                    trip.changedTo { copy(selectedCountries = selectedCountries) }
                }
            }, { e -> e.logError(TAG, "autoUpdateTripData", analytics) })
            .addToComposite()
    }

    /**
     * Rebuilds the rows whenever the country list or the view's query emits; returns without
     * subscribing if no view is attached.
     */
    private fun bindSearchToCountryList() {
        val v = view ?: return
        addSubscription(Observable.combineLatest(
            countriesData.subscribeOn(ioScheduler),
            v.cardQueryFlow.subscribeOn(ioScheduler),
            io.reactivex.functions.BiFunction { extensions: Data, query: String ->
                val list = mutableListOf<BaseItem<*, *>>()
                // Letter of the latest header; a new header goes in whenever a name does not start
                // with it, so Albania, Algeria, Belgium gives headers A and B.
                var lastIndex: Char? = null
                SearchQuery(query).apply {
                    for (extension in extensions.availableCountries) {
                        // With search terms, only names with at least one match range are kept,
                        // and the item carries those ranges; with no terms every country is
                        // listed.
                        val item = if (hasTerms()) {
                            findMatchRanges(extension.countryDetails.displayName).run {
                                if (isNotEmpty()) CountryItem(extension, this) else null
                            }
                        } else CountryItem(extension)

                        item?.run {
                            if (lastIndex == null || !item.item.countryDetails.displayName.startsWith(
                                    lastIndex!!
                                )
                            ) {
                                lastIndex = item.item.countryDetails.displayName[0]

                                list.add(TripSelectCountryIndexItem(lastIndex!!))
                            }

                            list.add(this)
                        }
                    }
                }
                // The placeholder is added before the selected block is inserted, so both can
                // appear together when nothing matches.
                if (list.isEmpty()) {
                    list.add(EmptyOnWallpaperItem("No result found"))
                }
                // Selected countries are ordered by the time of their last toggle and inserted as
                // a single item at index 0.
                val selected = countriesData.requireValue().availableCountries.filter { it.isSelected }
                    .sortedBy { it.timeSelected }
                    .map { it.countryDetails }
                if(selected.isNotEmpty()) {
                    list.add(0, SelectedCountryListItem(selected.toMutableList()))
                }

                list
            }).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({
            // Rows are replaced before showCards so click positions refer to the list now on
            // screen.
            rows.clear()
            rows.addAll(it)
            view?.showCards(it)
        }, { e -> e.logError(TAG, "bindSearchToCountryList", analytics) }))
    }

    /**
     * Builds the selectable list from the repository's country extensions, pre-selecting those
     * whose code appears in list; matching is by code, not by whole object.
     */
    private fun watchAvailableCountries(
        list: List<CountryPhoneExtension>
    ) {
        // defer delays the repository call until subscription.
        Single.defer {
            userRepository.getCountryPhoneExtensions()
        }.map { countryPhoneExtensions ->
            // Exclude the "AN" code from the selectable countries
            countryPhoneExtensions.filter { it.code != "AN" }
        }.observeOn(uiScheduler).subscribe({ countries ->
            val codeList = list.map {
                it.code
            }
            countriesData.changedTo {
                copy(availableCountries =
                    countries.map {
                        CountrySelectable(
                            isSelected = codeList.contains(
                                it.code
                            ), countryDetails = it
                        )
                    })
            }
        }, { e -> e.logError(TAG, "watchAvailableCountries", analytics) })
            .addToComposite()
    }

    /**
     * An empty query shows the retry state; any other query shows the no-cards state.
     */
    private fun watchSearchChanges() {
        view?.cardQueryFlow?.observeOn(uiScheduler)
            ?.subscribe({ cardQuery ->
                if(cardQuery.isEmpty()) {
                    view?.showRetry()
                } else {
                    view?.showNoCards()
                }
            }, { e -> e.logError(TAG, "watchSearchChanges", analytics) })
            ?.addToComposite()
    }


    /**
     * Hides the cards and shows the error state.
     */
    override fun onNextClicked() {
        view?.run {
            hideCards()
            showError()
        }
    }

    /**
     * Sets isSelected to false for the entry equal to the given extension and leaves its
     * timeSelected and the other entries unchanged.
     */
    override fun onCountrySelected(countryPhoneExtension: CountryPhoneExtension) {
        countriesData.changedTo {
            copy(availableCountries = availableCountries.map {
                if (it.countryDetails == countryPhoneExtension) it.copy(
                    isSelected = false
                ) else it
            })
        }
    }

    override fun onCancelClicked() {
        view?.run {
            showLoading()
        }
    }

    /**
     * Toggles the country at position and stamps the toggle time, which fixes its place in the
     * selected block.
     */
    override fun onClick(
        position: Int
    ) {
        // Headers, the selected block and the placeholder share the same index space, so only
        // CountryItem rows react, and out-of-range positions are ignored.
        if (isViewAttached && !rows.isIndexOutOfBounds(position)) {
            rows[position].run {
                if (this is CountryItem) {
                    countriesData.changedTo {
                        copy(availableCountries = availableCountries.map {
                            if (it.countryDetails == item.countryDetails) it.copy(
                                isSelected = !it.isSelected,
                                timeSelected = System.currentTimeMillis()
                            ) else it
                        })
                    }
                }
            }
        }
    }

    /**
     * The trip's current selections are read before autoUpdateTripData starts writing selections
     * back into the trip.
     */
    override fun onAttach(
        view: SelectCardView
    ) {
        super.onAttach(view)
        watchAvailableCountries(trip.requireValue().selectedCountries)
        bindSearchToCountryList()
        watchSearchChanges()
        autoUpdateTripData()
    }

    companion object {
        private const val TAG = "TripCountrySelectorPr"
    }
}
