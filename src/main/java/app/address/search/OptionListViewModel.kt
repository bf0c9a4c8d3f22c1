/*
 * Drives a selectable option list: loadOptions combines a step's resources with the reference data
 * a subclass supplies, orders the options by the step's sort text, and publishes the result as
 * state through LiveData. Every state change goes through updateState, which applies a copy
 * function to the current state and then recomputes the filtered list and the hard-stop flag
 * before publishing. selectOption records the choice, saves it, fetches overlay details, and then
 * emits either a result event or a navigation event. Options must be loaded before selectOption is
 * called, because the chosen id is looked up in the loaded list.
 */
package app.address.search

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.NtbServiceErrorHandler
import extensions.isFalseString
import app.util.Event
import app.util.RxViewModel
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import flow.Step2
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import option.None
import option.Option

abstract class OptionListViewModel(
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : RxViewModel() {

    private val mutableStateLiveData = MutableLiveData<OptionListState>()
    private val navigationEvent = MutableLiveData<Event<Unit>>()
    private val resultEvent = MutableLiveData<Event<ApplicationResourceProvider.OverlayDetails>>()

    /**
     * Holds the latest published state, kept in step with mutableStateLiveData by publishState so
     * that updates can read it synchronously.
     */
    private var state = OptionListState()
    /**
     * Holds the sorted loaded options; filterOptions, findOptionCodeById and isHardStop all read
     * it, so it is refilled in onNext before updateState runs.
     */
    private var options = mutableListOf<ApplicationResourceProvider.OptionItem>()

    /**
     * updateState overwrites filteredOptions and isHardStop on every publish, so any values set
     * for them in a copy are discarded.
     */
    data class OptionListState(
        val filteredOptions: List<ApplicationResourceProvider.OptionItem>? = null,
        var selectedOption: Int? = null,
        val isSupportSearch: Boolean = false,
        val search: String? = null,
        val showProgressBar: Boolean = false,
        val searchHint: String? = null,
        val isLoading: Boolean = false,
        val showErrorState: Boolean = false,
        val errorCode: String? = null,
        val hideBackButton: Boolean = true,
        val isHardStop: Boolean = false,
        val isFirstLoading: Boolean = true,
        val stepResources: ApplicationResourceProvider.StepResources? = null
    )

    fun getStateLiveData(): LiveData<OptionListState> = mutableStateLiveData
    fun getNavigationLiveData(): LiveData<Event<Unit>> = navigationEvent
    fun getResultLiveData(): LiveData<Event<ApplicationResourceProvider.OverlayDetails>> = resultEvent

    /**
     * The startWith seed lets combineLatest emit as soon as step resources arrive, so onNext can
     * run twice: first with no options and supportsSearch false, then with the loaded data.
     * doFinally hides the progress bar on completion, on error or on dispose.
     */
    fun loadOptions(step: Step2) {
        showProgress()
        resetErrorState()
        val loadObservable = Observable.combineLatest(
            applicationResourceProvider.getStepResources(step).toObservable(),
            loadReferenceData(step).toObservable().startWith(Triple(emptyList(), None, false)),
            BiFunction { t1: ApplicationResourceProvider.StepResources,
                         t2: Triple<List<ApplicationResourceProvider.OptionItem>,
                                 Option<ApplicationResourceProvider.OptionItem>, Boolean> ->
                Pair(t1, t2)
            }
        ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally { hideLoading() }

        loadObservable.subscribeObservable(
            analytics,
            onError = {
                onError(it)
            },
            onNext = { (stepResources, referenceData: Triple<List<ApplicationResourceProvider.OptionItem>,
                    Option<ApplicationResourceProvider.OptionItem>, Boolean>) ->
                val (options, defaultStateSelectedOption, supportsSearch) = referenceData

                this.options.clear()
                val sortType = stepResources.texts["text_key_sort_display_options_type"]
                when {
                    // Only the first option is checked for displayOrder, and a missing order
                    // counts as 0. Example: orders 2, 1 and none sort as none, 1, 2.
                    !supportsSearch && sortType == "text_key_sort_type_display_order_then_alphabetically" -> {
                        // sort the incoming list by displayOrder if present, otherwise sort alphabetically
                        val hasDisplayOrderAttribute = options.firstOrNull()?.customAttributes?.displayOrder != null
                        if (hasDisplayOrderAttribute) {
                            this.options.addAll(options.sortedWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.customAttributes?.displayOrder ?: 0,
                                    o2.customAttributes?.displayOrder ?: 0
                                )
                            }))
                        } else {
                            // compareValues places null displayNames before non-null ones.
                            this.options.addAll(options.sortedWith(Comparator { o1, o2 ->
                                compareValues(o1.displayName, o2.displayName)
                            }))
                        }
                    }
                    // searchable lists are always sorted alphabetically
                    supportsSearch || sortType == "text_key_sort_type_alphabetically" -> {
                        // Search support forces alphabetical order even when the sort text asks
                        // for display order, because the first branch requires supportsSearch to
                        // be false.
                        this.options.addAll(options.sortedWith(Comparator { o1, o2 ->
                            compareValues(o1.displayName, o2.displayName)
                        }))
                    }
                    else -> {
                        // keep the order as loaded
                        this.options.addAll(options)
                    }
                }

                updateState {
                    // selectedOption is reset to the reference data's default on every emission,
                    // so a choice made before the data arrives is replaced.
                    it.copy(
                        selectedOption = defaultStateSelectedOption.get()?.id,
                        isSupportSearch = supportsSearch,
                        searchHint = stepResources.texts["text_key_search_hint"],
                        hideBackButton = stepResources.texts["text_key_show_back_button"].isFalseString(),
                        isFirstLoading = false,
                        stepResources = stepResources
                    )
                }
            }
        )
    }

    /**
     * Storing the id first makes updateState recompute isHardStop for the new choice before the
     * save runs. first throws NoSuchElementException if no loaded option has this id, for example
     * before loadOptions has delivered any data.
     */
    fun selectOption(optionId: Int, step: Step2) {
        updateState { it.copy(selectedOption = optionId) }
        showProgress()
        val optionSelected = options.first { it.id == state.selectedOption }
        // The overlay fetch starts only after setOption completes, and an error from either step
        // goes to onError.
        val singleObservable = applicationResourceProvider.setOption(step, optionSelected)
            .andThen(applicationResourceProvider.getOverlayDetails(step, ApplicationResourceProvider.OverlayType.OVERLAY_ON_CLICK_NEXT))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally { hideLoading() }

        singleObservable.subscribeSingle(
            analytics,
            onError = { onError(it) },
            onSuccess = { details ->
                if (!state.isHardStop) {
                    // A hard-stop choice suppresses both events. When details hold a value, a
                    // result event carries it; otherwise the navigation event fires.
                    details.get()?.let {
                        resultEvent.value = Event(it)
                    } ?: navigationEvent.setValue(Event(Unit))
                }
            }
        )
    }

    /**
     * Only the search text is stored here; updateState derives filteredOptions from it.
     */
    fun search(search: String) {
        updateState { it.copy(search = search) }
    }

    /**
     * Emits, in this order, the options, the preselected option, and whether the list is
     * searchable.
     */
    abstract fun loadReferenceData(step: Step2): Single<Triple<List<ApplicationResourceProvider.OptionItem>,
            Option<ApplicationResourceProvider.OptionItem>, Boolean>>

    /**
     * Matching is case-insensitive and by substring, so "wal" matches "New South Wales". An empty
     * search keeps every option whose displayName is not null. Options with a null displayName
     * never match.
     */
    private fun filterOptions(search: String): List<ApplicationResourceProvider.OptionItem> {
        return options.filter {
            it.displayName?.contains(search, true) ?: false
        }
    }

    /**
     * Returns null when the id is null or no loaded option has that id.
     */
    private fun findOptionCodeById(id: Int?): String? {
        return options.firstOrNull { it.id == id }?.code
    }

    private fun resetErrorState() {
        updateState { it.copy(showErrorState = false, errorCode = null) }
    }

    private fun hideLoading() {
        updateState { it.copy(showProgressBar = false) }
    }

    /**
     * Returns false when no option has the code or the matching option has no hardStop attribute.
     */
    private fun isHardStop(code: String?) = options.firstOrNull { it.code == code }?.customAttributes?.hardStop ?: false

    /**
     * LiveData setValue must run on the main thread; the Rx callbacks here are observed on
     * uiScheduler.
     */
    private fun publishState(newState: OptionListState) {
        state = newState
        mutableStateLiveData.value = newState
    }

    /**
     * The error handler maps the throwable to a code. resetErrorState clears the error again at
     * the start of the next load.
     */
    private fun onError(throwable: Throwable) {
        updateState {
            it.copy(
                showErrorState = true,
                errorCode = ntbServiceErrorHandlerImpl.getErrorCode(throwable)
            )
        }
    }

    private fun showProgress() {
        updateState { it.copy(showProgressBar = true) }
    }

    // Every update re-derives the filtered options and the hard-stop flag from the new state
    private fun updateState(update: (OptionListState) -> (OptionListState)) {
        // The update is applied to the previous state, and the derived fields are then computed
        // from its result, so they always reflect the new search text and selection.
        val newState = update(state)
        publishState(
            newState.copy(
                filteredOptions = filterOptions(newState.search.orEmpty()),
                isHardStop = isHardStop(findOptionCodeById(newState.selectedOption))
            )
        )
    }
}
