/*
 * Drives a business-associates screen. loadData waits for local state, the primary applicant and
 * the step resources together, then publishes a success or error Resource through resultLiveData.
 * businessAssociateViewModelData is set only on success, so reading it before a successful load
 * throws. formatRoles and hasShareholder turn a role list into display text and a flag, and
 * trackNextClick sends the step's next-click analytics event.
 */
package app.address.search

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics5.AnalyticsEvents
import app.ntb.data.NtbRepository
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import java.util.Locale
import javax.inject.Inject
import io.reactivex.Scheduler
import io.reactivex.Single

public class BusinessAssociateViewModel @Inject constructor(
    private val newToBankRepository: NtbRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val analytics: AnalyticsTracker
) : RxViewModel() {

    private val resultLiveDataMutable = MutableLiveData<Resource<BusinessAssociateViewModelData>>()
    val resultLiveData: LiveData<Resource<BusinessAssociateViewModelData>>
        get() = resultLiveDataMutable

    public lateinit var businessAssociateViewModelData: BusinessAssociateViewModelData

    public fun hasShareholder(roles: List<String>?): Boolean {
        // Suffix match ignoring case, so "Shareholder" and "beneficial shareholder" both match; a
        // null list gives false.
        return roles?.any { it.endsWith("shareholder", true) } ?: false
    }

    public fun formatRoles(roles: List<String>?): String {
        val rolesList = roles?.mapNotNull {
            // Unrecognised roles are dropped, and the rest are sorted director, shareholder,
            // secretary; ["Secretary", "DIRECTOR", "shareholder"] becomes "Director, shareholder,
            // secretary".
            when (it.toLowerCase(Locale.ROOT)) {
                "director" -> Pair("Director", 0)
                "secretary", "company secretary" -> Pair("Secretary", 2)
                "shareholder" -> Pair("Shareholder", 1)
                else -> null
            }
        }?.sortedBy { it.second }
            ?.joinToString(separator = ", "){
                it.first.toLowerCase(Locale.ROOT)
            }
        // Only the first character is capitalised; a null list gives "", and so does a list with
        // no known role, since the empty joined string passes through unchanged.
        return rolesList?.toLowerCase(Locale.ROOT)?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: ""
    }

    public fun loadData(step: Step2) {
        // Zip of multiple repository calls
        val localState = newToBankRepository.getLocalState()
        val primaryApplicant = applicationResourceProvider.getApplicant(step)
        val stepResources = applicationResourceProvider.getStepResources(step)
        // zip emits only after all three Singles succeed, and an error from any one of them goes
        // to onError instead.
        Single.zip(localState, primaryApplicant, stepResources) { localState: NtbLocalState,
                                                                  primaryApplicant: NtbApplication.Applicant,
                                                                  stepResources: ApplicationResourceProvider.StepResources ->
            Triple(localState, primaryApplicant, stepResources)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeSingle(this.analytics, onError = {
                resultLiveDataMutable.setValue(Resource.error(it))
            }) { (localState, primaryApplicant, stepResources) ->

                businessAssociateViewModelData = BusinessAssociateViewModelData(
                    localState.businessState?.persons,
                    stepResources,
                    primaryApplicant
                )

                // Set result to live view model data that combines all separate subscription calls
                resultLiveDataMutable.setValue(Resource.success(businessAssociateViewModelData))
            }

    }

    fun trackNextClick(step: Step2) {
        // The same "entity_associates_next" label is passed for every step, and the provider
        // builds the event from it together with the step.
        AnalyticsEvents.trackRequestEvents(this.analytics, applicationResourceProvider.getAnalyticsEvent(step, "entity_associates_next"))
    }

    /**
     * All fields are var, so holders of this object can change it after it is published.
     */
    data class BusinessAssociateViewModelData(
        var persons: List<Person>?,
        var stepResources: ApplicationResourceProvider.StepResources,
        var primaryApplicant: NtbApplication.Applicant
    )
}
