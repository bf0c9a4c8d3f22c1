/*
 * Holds the entity-details screen state and exposes it as LiveData. loadEntityDetails fills it
 * from the repository's local state, and submitStep shows a progress indicator while the
 * provider's deleteApplication call for the step runs, then signals proceedLiveData. Both methods
 * do their work on ioScheduler and write LiveData in callbacks delivered on uiScheduler. Both
 * replace the single currentState by copy before publishing it, so each emission carries the
 * latest entity details and progress flag together. Failures are published as Resource.error
 * instead of a new state.
 */
package app.address.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.ntb.data.NtbRepository
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.repository.ntb.model.EntityDetails
import flow.Step2
import io.reactivex.Scheduler
import javax.inject.Inject

class EntityDetailsViewModel @Inject constructor(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val newToBankRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val analytics: AnalyticsTracker
) : RxViewModel() {

    private val detailsResult = MutableLiveData<Resource<EntityDetailsData>>()
    private val proceedEvent = MutableLiveData<Boolean>()
    /**
     * Last published snapshot. Every update copies it, so loadEntityDetails and submitStep keep
     * each other's fields instead of overwriting them.
     */
    private var currentState: EntityDetailsData = EntityDetailsData()

    val detailsLiveData: LiveData<Resource<EntityDetailsData>> = detailsResult
    val proceedLiveData: LiveData<Boolean> = proceedEvent

    fun loadEntityDetails() {
        // subscribed on the io scheduler, delivered on the ui scheduler
        val single = newToBankRepository.getLocalState()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
        // The onError path publishes the error without touching currentState. If businessState is
        // null, entityDetails becomes null rather than keeping an earlier value.
        single.subscribeSingle(analytics, onError = { detailsResult.setValue(Resource.error(it)) }) { ntbLocalState ->
            currentState = currentState.copy(
                entityDetails = ntbLocalState.businessState?.entityDetails,
                progressBarEnabled = false
            )
            detailsResult.setValue(Resource.success(currentState))
        }
    }

    fun submitStep(step: Step2) {
        AnalyticsEvents.trackRequestEvents(
            analytics,
            applicationResourceProvider.getAnalyticsEvent(step, "entity_details_next")
        )
        // Published before the delete call starts so the view can show progress while it runs. If
        // the call fails, currentState keeps this flag true.
        currentState = currentState.copy(progressBarEnabled = true)
        detailsResult.setValue(Resource.success(currentState))

        // subscribed on the io scheduler, delivered on the ui scheduler
        val completable = applicationResourceProvider.deleteApplication(step)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
        completable.subscribeCompletable(analytics, onError = {
            detailsResult.setValue(Resource.error(it))
        }) {

            currentState = currentState.copy(progressBarEnabled = false)
            detailsResult.setValue(Resource.success(currentState))
            // Emitted only after the completable finishes. An error never sets it.
            proceedEvent.setValue(true)
        }

    }

    data class EntityDetailsData(
        var entityDetails: EntityDetails? = null,
        var progressBarEnabled: Boolean = false
    )
}
