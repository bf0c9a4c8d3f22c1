/*
 * Checks the address type and account id together and maps the type to a picker type constant and
 * a drawable. It then builds an EditAddressPresenter from those values and the injected
 * dependencies. The check runs in init, so an invalid combination fails at construction, before
 * createPresenter can be reached. "account" needs a non-null accountId, "home" needs a null one,
 * and any other string is rejected with IllegalArgumentException.
 */
package app.profile

import android.content.Context
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.editaddress.presenter.EditAddressPresenter
import app.editaddress.presenter.EmailListPresenter
import app.error.DefaultErrorHandler
import app.error2.ServiceErrorMessageHandler
import app.token.TokenProvider
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.profile.model.SearchAddressRepository
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.item.EmptySearchSuggestionItem
import res.R
import res.PickerConstants
import io.reactivex.Scheduler

internal class AddressSearchFactory(
    private val mAddressType: String, // Either Account (for mailing) or Home
    private val accountId: String?,
    private val address: Address?,
    private val isMailing: Boolean,
    private val item: BaseItem<*, *>?
) {

    private val typeCode: Int
    private val sourceCode: Int

    init {
        // The zeros only satisfy definite assignment: each accepted branch overwrites both values,
        // and every other path throws.
        var currentTypeCode = 0
        var currentSourceCode = 0

        // Matching is exact and case-sensitive, so "Account" or "HOME" fall through to else and
        // throw.
        when (mAddressType) {
            "account" -> {
                currentTypeCode = PickerConstants.mailing_address
                currentSourceCode = R.drawable.edit_address_mail

                // The codes are already set by this point, but throwing aborts construction, so
                // they never reach the fields.
                if (accountId == null) {
                    throw IllegalArgumentException("For mailing accountId can not be null")
                }
            }

            "home" -> {
                currentTypeCode = PickerConstants.home_address
                currentSourceCode = R.drawable.edit_address_residential
                if (accountId != null) {
                    throw IllegalArgumentException("For home accountId should be null")
                }
            }
            else -> {
                throw IllegalArgumentException("$mAddressType not supported yet!")
            }
        }

        // Copied once into vals, so the codes cannot change after construction.
        typeCode = currentTypeCode
        sourceCode = currentSourceCode
    }

    fun createPresenter(context: Context,
                        userModel: UserRepository,
                        uiScheduler: Scheduler,
                        ioScheduler: Scheduler,
                        errorHandler: DefaultErrorHandler,
                        analytics: AnalyticsTracker,
                        accountsRepository: AccountRepository,
                        searchAddressModel: SearchAddressRepository,
                        rsaRepository: TokenProvider): EmailListPresenter {

        // A new message handler is built from the given context on every call.
        val errorMessageHandler = ServiceErrorMessageHandler(context)

        // Returned as EmailListPresenter. A null item is replaced by a new
        // EmptySearchSuggestionItem, so the presenter always receives an item, and the raw
        // mAddressType string is passed along too.
        return EditAddressPresenter(
            userModel,
            uiScheduler,
            ioScheduler,
            analytics,
            errorHandler,
            errorMessageHandler,
            accountsRepository,
            typeCode,
            sourceCode,
            isMailing,
            address,
            accountId,
            item ?: EmptySearchSuggestionItem(),
            searchAddressModel,
            mAddressType,
            rsaRepository
        )

    }


}
