/*
 * Extends the edit-address search so that typing in the search box, for a new-to-bank application,
 * records an analytics event. Each query change reads the application's local state and names the
 * event from its application type.
 */
package app.ntb.presenter

import android.annotation.SuppressLint
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.user.model.Address
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.error2.ServiceErrorMessageHandler
import accounts.AccountRepository
import app.editaddress.presenter.EditAddressPresenter
import app.ntb.data.NtbRepository
import app.token.TokenProvider
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class AddressSearchPresenter(
        userModel: UserRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        qasErrorHandler: ServiceErrorMessageHandler,
        accountsRepository: AccountRepository,
        titleRes: Int,
        addressTypeRes: Int,
        confirmMode: Boolean,
        selectedAddress: Address?,
        searchText: String?,
        emptySearchSuggestionItem: BaseItem<*, *>,
        searchAddressModel: SearchAddressRepository,
        addressType: String,
        rsaRepository: TokenProvider,
        private val newToBankRepository: NtbRepository
) : EditAddressPresenter(userModel, uiScheduler, ioScheduler, analytics, errorHandler, qasErrorHandler,
        accountsRepository, titleRes, addressTypeRes, confirmMode, selectedAddress, searchText, emptySearchSuggestionItem,
        searchAddressModel, addressType, rsaRepository){

    /**
     * The Disposable returned by subscribeBy is thrown away, hence the suppressed CheckResult
     * lint.
     */
    @SuppressLint("CheckResult")
    override fun onSearchQueryChanged(search: String) {
        // This override makes no call to super, so its only effect on each query change is this
        // read. The first lambda is the error handler, which only logs through Timber. The
        // trailing lambda gets the local state and tracks "address_searching" combined with its
        // applicationType.
        newToBankRepository.getLocalState().subscribeBy({ Timber.d(it) }) {
            analytics.trackEvent(AnalyticsEvent(AnalyticsEvents.buildEventName("address_searching", it.applicationType)))
        }
    }
}
