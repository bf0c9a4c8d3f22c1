/*
 * Checks at construction that the address type and the account id fit together, picks the title
 * and icon resources for that type, and later builds an AddressSearchPresenter from those values.
 * A bad pairing throws IllegalArgumentException in init, so createPresenter only runs on a valid
 * instance. The constructor values and resources go into the presenter, along with the
 * collaborators the caller supplies.
 */
package app.di5

import android.content.Context

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.item.EmptySearchSuggestionItem

import app.error.DefaultErrorHandler
import app.auth.UserRepository
import app.error2.ServiceErrorMessageHandler
import app.ntb.data.NtbRepository
import app.ntb.presenter.AddressSearchPresenter
import app.token.TokenProvider
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.editaddress.presenter.EmailListPresenter
import io.reactivex.Scheduler

class AddressEditor(private val addressType: String,
                    private val accountId: String?,
                    private val address: Address?,
                    private val editable: Boolean,
                    private val suggestionItem: BaseItem<*, *>?) {
    /**
     * Set only in init; Kotlin accepts this val without an initializer because every branch of the
     * when either assigns it or throws.
     */
    private val titleResId: Int
    /**
     * Chosen in init together with the title: "account" gets the mail icon and "home" the
     * residential one.
     */
    private val iconResId: Int

    init {
        // Matching is exact on the string, so "Home" in a different case falls to the else branch
        // and throws.
        when (addressType) {
            "account" -> {
                titleResId = R.string.address_title_mailing
                iconResId = R.drawable.edit_address_mail
                // A mailing address must name its account, so AddressEditor("account", null, ...)
                // throws here after the resources are assigned.
                if (accountId == null) {
                    throw IllegalArgumentException("For mailing accountId can not be null")
                }
            }
            "home" -> {
                titleResId = R.string.address_title_home
                iconResId = R.drawable.edit_address_residential
                // For a home address the rule is the reverse: AddressEditor("home", "123", ...)
                // throws, so a home presenter never gets an account id.
                if (accountId != null) {
                    throw IllegalArgumentException("For home accountId should be null")
                }
            }
            else -> {
                // Any other type fails at construction, so createPresenter only sees "account" or
                // "home".
                throw IllegalArgumentException("$addressType not supported yet!")
            }
        }
    }

    /**
     * A new ServiceErrorMessageHandler is built from context on each call. uiScheduler and
     * ioScheduler share type Scheduler, so swapping them still compiles.
     */
    fun createPresenter(
        context: Context,
        userModel: UserRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        errorHandler: DefaultErrorHandler,
        analytics: AnalyticsTracker,
        accountsRepository: AccountRepository,
        searchAddressModel: SearchAddressRepository,
        rsaRepository: TokenProvider,
        newToBankRepository: NtbRepository
    ): EmailListPresenter = AddressSearchPresenter(userModel,
            uiScheduler,
            ioScheduler,
            analytics,
            errorHandler,
            ServiceErrorMessageHandler(context),
            accountsRepository,
            titleResId,
            iconResId,
            editable,
            address,
            accountId,
            // without a suggestion item, fall back to an empty one
            suggestionItem ?: EmptySearchSuggestionItem(),
            searchAddressModel,
            addressType,
            rsaRepository, newToBankRepository)
}
