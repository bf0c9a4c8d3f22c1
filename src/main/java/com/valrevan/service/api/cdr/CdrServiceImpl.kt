/*
 * Implements CdrService by handing each call straight to the ChannelServicesAPI inherited from
 * BaseChannelService and returning its Single or Completable unchanged, with no caching, retries
 * or mapping added here. Only account-consent revocation builds a request body before delegating.
 * It also overrides the base class's throwable hook so that errors are rebuilt as a new
 * MacServiceThrowable from the old one's fields.
 */
package com.valrevan.service.api.cdr

import analytics.AnalyticsTracker

import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.CdrRevokeAccountConsentRequestDto
import com.valrevan.service.api.cdr.model.CdrRevokeAccountsInfo
import com.valrevan.service.api.cdr.model.CdrRevokeConsentSecondaryInstruction
import com.valrevan.service.api.exception.MacServiceThrowable

import io.reactivex.Completable
import io.reactivex.Single

class CdrServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
    : BaseChannelService(channelServicesAPI, analytics), CdrService {

    override fun getConsents(): Single<CdrConsentsWrapperDto> {
        // Reads the cdrConsents property anew on every call instead of keeping the Single in this
        // class.
        return channelServicesAPI.cdrConsents
    }

    /**
     * Builds a new MacServiceThrowable from the old one's HTTP status code, error type, URL and
     * message; nothing else from the old instance is passed to the constructor.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)
    }

    override fun getConsentDetails(consentId: String): Single<TalviVexDetailsWrapperDto> {
        return channelServicesAPI.getTalviVexDetails(consentId)
    }

    override fun revokeConsent(consentId: String): Completable {
        return channelServicesAPI.revokeTalviVex(consentId)
    }

    override fun revokeAccountConsent(consentId: String, accountResourceId: String): Completable {
        // The body nests CdrRevokeConsentSecondaryInstruction inside
        // CdrRevokeAccountConsentRequestDto, holding consentId and a list with exactly one
        // CdrRevokeAccountsInfo for accountResourceId, so each call revokes one account.
        return channelServicesAPI.revokeCdrAccountConsent(
                CdrRevokeAccountConsentRequestDto(CdrRevokeConsentSecondaryInstruction(
                        consentId, listOf(CdrRevokeAccountsInfo(accountResourceId)))))
    }

    override fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureWrapperDto> {
        return channelServicesAPI.getAccountCdrDisclosure(resourceId)
    }

    override fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): Single<AccountCdrDisclosureWrapperDto> {
        return channelServicesAPI.updateAccountCdrDisclosure(resourceId, cdrDisclosureOption)
    }

}
