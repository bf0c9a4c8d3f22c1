package contact

import android.content.res.Resources
import androidx.annotation.StringRes
import au.com.afg.R
import app.account.UserAccountManager
import app.common.SchedulerProvider
import app.currency.CountryLookup
import au.com.valrevan.repository.support.model.UserBusinessChannel
import io.reactivex.Single

class SupportContactProvider(
    private val resources: Resources,
    private val locationProvider: CountryLookup,
    private val userAccountRepository: UserAccountManager,
    private val requestScheduler: SchedulerProvider,
    @param:StringRes private val helpLinkId: Int,
    @param:StringRes private val fallbackId: Int
) : SupportContactSource {

    /**
     * Each accounts emission is mapped to its channels by UserBusinessChannelMapper.
     */
    override fun watchUserBusinessChannels(): Single<List<UserBusinessChannel>> =
        userAccountRepository.observeAccounts()
            .map<List<UserBusinessChannel>>(UserBusinessChannelMapper::invoke)
            .first(listOf(UserBusinessChannel.PB))
            .subscribeOn(requestScheduler.ioScheduler)


    override fun getHelpLink(): String = resources.getString(helpLinkId)

    override fun getPhoneNumber(accountType: String?): String {
        // A null country or country code is treated as international.
        val country = locationProvider.detectCountry()
        // The comparison is lowercased, so "AU" and "au" both count as domestic.
        return if (country?.countryCode?.toLowerCase() == "au") {
            // Domestic
            getSecondarySupportNumber(accountType) ?: getInternationalPhoneNumber(accountType)
        } else {
            // International or country unknown
            getInternationalPhoneNumber(accountType)
        }
    }

    override fun getAoSupportNumber(): String = resources.getString(R.string.customer_support_number_ao)

    /**
     * Only "credit_card" and "transaction" select dedicated numbers. Any other value, including
     * null, gives the general international number.
     */
    override fun getInternationalPhoneNumber(accountType: String?): String = if (accountType == "credit_card") {
        resources.getString(R.string.international_customer_support_number_cr)
    } else if (accountType == "transaction") {
        resources.getString(R.string.international_customer_support_number_dr)
    } else {
        resources.getString(R.string.international_customer_support_number)
    }

    override fun getBbSupportNumber(): String = resources.getString(R.string.customer_support_number_bb)

    /**
     * Same account-type rules as the international lookup, but using the domestic numbers.
     */
    fun getSecondarySupportNumber(accountType: String?): String? =
        if (accountType == "credit_card") {
            resources.getString(R.string.customer_support_number_cr)
        } else if (accountType == "transaction") {
            resources.getString(R.string.customer_support_number_dr)
        } else {
            resources.getString(R.string.customer_support_number)
        }

    companion object

}
