/*
 * Holds the business search screen's state as one immutable snapshot and republishes the whole
 * snapshot to `resource` on every change. `loadStepResources` pairs the step resources with the
 * locally stored state and restores the last searched text. It reruns that search when no response
 * is held yet. `searchAbn` saves the query to local state, waits, and then calls `searchEntities`.
 * Each newer call disposes the pending subscription, so only the latest query lands. `selectItem`
 * saves the chosen match into local state and then pulses `loading`.
 */
package app.address.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.ntb.data.NtbRepository
import app.reactive.toSingle
import app.reactive.zipToPairs
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.StepResources
import au.com.valrevan.repository.bos.model.BosEntitySearchPayLoad
import au.com.valrevan.repository.bos.model.BosEntitySearchResponse
import au.com.valrevan.repository.ntb.model.BusinessState
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import flow.Step2
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BusinessSearchViewModel @Inject constructor(
    private val newToBankRepository: NtbRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val analytics: AnalyticsTracker
) : RxViewModel() {

    /**
     * Replaced on every `searchAbn` call, so disposing it drops a search still inside its delay.
     */
    private var stateSearchSubscription: Disposable? = null
    private var entitySearchSubscription: Disposable? = null

    private val mutableResource = MutableLiveData<Resource<BusinessSearchViewModelData>>()
    val resource: LiveData<Resource<BusinessSearchViewModelData>> = mutableResource

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * The last published snapshot, from which `updateState` builds the next one.
     */
    private var currentData = BusinessSearchViewModelData()

    fun loadStepResources(step: Step2) {
        applicationResourceProvider.getStepResources(step)
            .zipToPairs(newToBankRepository.getLocalState())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeSingle(analytics, onError = { publishError(it) }) { (resources, state) ->
                updateState {
                    copy(
                        stepResources = resources,
                        search = state.searchedAbn ?: ""
                    )
                }

                // The check on a held response keeps existing matches when the step reloads,
                // instead of querying again.
                if (state.searchedAbn != null && currentData.bosEntitySearchResponse == null) {
                    searchAbn(state.searchedAbn ?: "")
                }
            }
    }

    /**
     * `index` must lie within the current matches, because the safe calls only skip the lookup
     * when the response or its matches are null.
     */
    fun selectItem(index: Int, step: Step2) {
        AnalyticsEvents.trackRequestEvents(analytics, applicationResourceProvider.getAnalyticsEvent(step, "entity_search_next"))
        updateState {
            copy(selectedOption = index)
        }

        currentData.bosEntitySearchResponse
            ?.matches
            ?.get(index)
            ?.let { item ->
                newToBankRepository
                    .modifyLocalState { it.copy(businessState = BusinessState(item)) }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribeSingle(analytics) {
                        // Runs only after the selection is stored locally, signalling that the
                        // next step can proceed.
                        pulseLoading()
                    }
            }
    }

    fun retrySearch() {
        searchAbn(currentData.search)
    }

    /**
     * Typing "1" and then "12" within 500 ms disposes the first chain, so only "12" reaches
     * `searchEntities`.
     */
    fun searchAbn(search: String) {
        updateState { copy(search = search) }
        stateSearchSubscription?.dispose()
        stateSearchSubscription = Single
            .just(search)
            .flatMap { searchAbn ->
                newToBankRepository
                    .modifyLocalState { it.copy(searchedAbn = searchAbn) }
                    .map { searchAbn }
            }
            // Wait briefly so that a newer search can cancel this one before it queries
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribeSingle {
                searchEntities(it)
            }
    }

    private fun clearResults() {
        updateState { copy(searchLoading = false) }
    }

    /**
     * Setting true and then false gives observers a one-off signal rather than a lasting loading
     * state.
     */
    private fun pulseLoading() {
        mutableLoading.value = true
        mutableLoading.value = false
    }

    private fun publishData(data: BusinessSearchViewModelData) {
        mutableResource.value = Resource.success(data)
        currentData = data
    }

    /**
     * The snapshot keeps its data except `searchLoading`, which turns false; the error resource
     * then replaces the success value.
     */
    private fun publishError(error: Throwable) {
        clearResults()
        mutableResource.value = Resource.error(error)
    }

    /**
     * Clears the selection and the previous matches so stale results are not shown while the query
     * runs.
     */
    private fun startLoading() {
        updateState {
            copy(
                searchLoading = true,
                selectedOption = null,
                bosEntitySearchResponse = null
            )
        }
    }

    private fun searchEntities(search: String) {
        startLoading()
        entitySearchSubscription?.dispose()
        // An empty query skips the repository and yields a default response.
        val entitySearch = if (search.isNotEmpty()) {
            newToBankRepository
                .searchBosEntity(BosEntitySearchPayLoad(search, "e", "v", "AU"))
                // Only network failures are reported; any other failure yields no matches
                .onErrorResumeNext { error ->
                    if (error is NetworkMacServiceThrowable) {
                        Single.error(error)
                    } else {
                        // The screen then shows success with no matches instead of an error.
                        BosEntitySearchResponse(emptyList()).toSingle()
                    }
                }
        } else {
            Single.just(BosEntitySearchResponse())
        }
        entitySearchSubscription = entitySearch
            .observeOn(uiScheduler)
            .subscribeSingle(onError = { publishError(it) }) {
                // This publishes twice: first with `searchLoading` false and the old empty
                // response, then with the new matches.
                clearResults()
                updateState {
                    copy(selectedOption = null, bosEntitySearchResponse = it)
                }
            }
    }

    /**
     * The block runs with the current snapshot as receiver; its result is published and becomes
     * `currentData`.
     */
    private fun updateState(block: BusinessSearchViewModelData.() -> BusinessSearchViewModelData) {
        currentData.block().also(::publishData)
    }

    /**
     * Every field has a default, so the screen starts with no resources, an empty search and no
     * matches.
     */
    data class BusinessSearchViewModelData(
        val stepResources: StepResources? = null,
        val search: String = "",
        val searchLoading: Boolean = false,
        val selectedOption: Int? = null,
        val bosEntitySearchResponse: BosEntitySearchResponse? = null
    )

    companion object
}
