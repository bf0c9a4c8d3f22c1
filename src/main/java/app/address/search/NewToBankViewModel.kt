/*
 * Keeps the new-to-bank flow's customer type and chosen product for the UI. setBos replaces the
 * whole state, so individual is always the opposite of bos. currentState falls back to a default
 * with both flags false if no value is set. selectProduct saves the product id into the
 * repository's local state and publishes it only after that write succeeds.
 */
package app.address.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.ntb.data.NtbRepository
import app.util.RxViewModel
import java.io.Serializable
import javax.inject.Inject
import io.reactivex.Scheduler

internal class NewToBankViewModel @Inject constructor(
    private val newToBankRepository: NtbRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : RxViewModel() {
    private val productIdLiveData = MutableLiveData<String>()
    private val stateLiveData = MutableLiveData<ViewModelState>().apply { setValue(ViewModelState()) }

    val state: LiveData<ViewModelState> = stateLiveData
    val productId: LiveData<String> = productIdLiveData

    val currentState: ViewModelState
        get() = stateLiveData.value ?: ViewModelState()

    fun setBos(bos: Boolean) {
        stateLiveData.setValue(ViewModelState(individual = !bos, bos = bos))
    }

    fun selectProduct(productId: String) {
        // delivered on the ui scheduler, subscribed on the io scheduler
        val single = newToBankRepository.modifyLocalState { it.copy(productId = productId) }
            .observeOn(uiScheduler)
            .subscribeOn(ioScheduler)

        // A failed write never reaches this callback, so productId keeps its previous value.
        single.subscribeSingle(analytics) {
            productIdLiveData.setValue(productId)
        }
    }

    data class ViewModelState(val individual: Boolean = false, val bos: Boolean = false) : Serializable
}
